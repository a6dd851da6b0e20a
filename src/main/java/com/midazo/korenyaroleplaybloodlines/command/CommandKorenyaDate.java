/*
 * Tells the calling player today's in-game date. It asks KorenyaCalendar for the calendar of the
 * player's current world and puts its formatted date into one chat sentence. It reads no arguments
 * and does not need a character.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.world.KorenyaCalendar;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class CommandKorenyaDate extends CommandBase {

	@Override
	public String func_71517_b() {
		return "korenyadate";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/korenyadate";
	}

	@Override
	public int func_82362_a() {
		return 0;
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		EntityPlayerMP player = CommandBase.func_71521_c(sender);
		// Nothing is kept between runs; each call looks the calendar up again from the world the
		// player is in at that moment.
		KorenyaChat.send(player, "Today is " + KorenyaCalendar.get(player.func_71121_q()).getFormattedDate() + ".");
	}
}
