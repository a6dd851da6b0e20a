/*
 * Reports the calling player's character age in chat. It reads the sender's character data and
 * stops with a notice when that data is missing or holds no character. Otherwise it picks one of
 * two messages, depending on whether the character's vampire age is locked.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class CommandAge extends CommandBase {

	@Override
	public String func_71517_b() {
		return "age";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/age";
	}

	@Override
	public int func_82362_a() {
		return 0;
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		EntityPlayerMP player = CommandBase.func_71521_c(sender);
		ICharacterData data = CapabilityCharacterData.get(player);
		// A null capability and a capability with no character get the same notice, so no age is
		// ever read from an empty character.
		if (data == null || !data.hasCharacter()) {
			KorenyaChat.send(player, "You do not have a character yet.");
			return;
		}

		// A locked character reports both values. For example, a locked apparent age of 25 with an
		// actual age of 140 prints both numbers in one line; an unlocked character prints only
		// getAge().
		if (data.isVampireAgeLocked()) {
			KorenyaChat.send(player, "Your apparent age: " + data.getApparentAge() + " years. (Actual age: " + data.getAge() + " years.)");
		} else {
			KorenyaChat.send(player, "Your age: " + data.getAge() + " years.");
		}
	}
}
