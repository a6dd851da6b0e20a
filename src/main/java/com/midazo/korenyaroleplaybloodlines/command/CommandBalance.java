/*
 * Shows the calling player their own money balance in chat. It first checks that the sender has
 * character data with a character. It then passes that data and the player's world to
 * EconomyManager for formatting and wraps the result in a sentence. No argument is read, so there
 * is no way to name another player.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.economy.EconomyManager;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/**
 * View your own balance. No admin variant; only your own money.
 */
public class CommandBalance extends CommandBase {

	@Override
	public String func_71517_b() {
		return "balance";
	}

	@Override
	public List<String> func_71514_a() {
		// One alias, so typing 'bal' runs exactly the same code as 'balance'.
		return Collections.singletonList("bal");
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/balance";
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
			KorenyaChat.send(player, "You do not have a character yet.");
			return;
		}

		// The player's world goes to formatBalance together with the character data; the text it
		// returns is used as is, with only a trailing period added here.
		KorenyaChat.send(player, "Your balance: " + EconomyManager.formatBalance(data, player.func_71121_q()) + ".");
	}
}
