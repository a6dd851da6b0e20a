/*
 * Sends the calling player two chat lines, one for their tail and one for their ears, each taken
 * from MpmPartSync.describe for the matching EnumParts value. It reads no arguments and does not
 * check for a character, so any player sender gets both lines.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.MpmPartSync;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import noppes.mpm.constants.EnumParts;

/**
 * Diagnostic that shows the calling player the MPM part state of their tail and ears,
 * as described by MpmPartSync.
 */
public class CommandMpmShowParts extends CommandBase {

	@Override
	public String func_71517_b() {
		return "mpmshowparts";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/mpmshowparts";
	}

	@Override
	public int func_82362_a() {
		return 0;
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		EntityPlayerMP player = CommandBase.func_71521_c(sender);
		// The tail line always comes before the ears line; each describe call stands alone, so
		// reporting another part means adding one more send here.
		KorenyaChat.send(player, MpmPartSync.describe(player, EnumParts.TAIL));
		KorenyaChat.send(player, MpmPartSync.describe(player, EnumParts.EARS));
	}
}
