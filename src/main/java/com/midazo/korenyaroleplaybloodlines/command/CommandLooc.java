/*
 * Handles the /looc command through LoocManager for players who have a character. When 'on' or
 * 'off' is the only argument, it switches the player's LOOC mode and explains the new default. Any
 * other non-empty input is joined back into one message and passed to LoocManager.send. A player
 * without a character is told to use /ooc instead.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;
import com.midazo.korenyaroleplaybloodlines.world.LoocManager;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class CommandLooc extends CommandBase {

	@Override
	public String func_71517_b() {
		return "looc";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/looc on|off|<message>";
	}

	@Override
	public int func_82362_a() {
		return 0;
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		EntityPlayerMP player = CommandBase.func_71521_c(sender);
		ICharacterData data = CapabilityCharacterData.get(player);
		if (data == null || !data.hasCharacter()) {
			KorenyaChat.send(player, "You need a character before using /looc - try /ooc instead.");
			return;
		}

		// 'on' and 'off' act as toggles only when they are the only argument; for example, 'off
		// topic' is two words and is sent as a message.
		if (args.length == 1 && "on".equalsIgnoreCase(args[0])) {
			LoocManager.setLoocMode(player, true);
			KorenyaChat.send(player, "LOOC mode enabled - your messages are now LOOC by default. Use /looc off to switch back.");
			return;
		}
		if (args.length == 1 && "off".equalsIgnoreCase(args[0])) {
			LoocManager.setLoocMode(player, false);
			KorenyaChat.send(player, "LOOC mode disabled - your messages are now in-character by default.");
			return;
		}

		// Checked after the toggles, because an empty argument list matches neither toggle and
		// leaves no text to send.
		if (args.length == 0) {
			throw new CommandException(func_71518_a(sender));
		}
		// Rejoins every argument, including a first word that happens to be 'on' or 'off', with
		// single spaces into one message.
		String message = String.join(" ", args);
		LoocManager.send(player, message);
	}
}
