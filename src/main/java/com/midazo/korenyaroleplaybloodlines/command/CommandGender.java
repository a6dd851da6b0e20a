/*
 * Sets the sex of the sender's character to male or female. The checks run in a fixed order: the
 * roleplay-mode permission gate, then the argument count, then whether a character exists, then
 * the word itself. Only after all of these pass is the sex stored, synced by CharacterNetworkUtil
 * and confirmed in chat.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.character.Sex;
import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;
import com.midazo.korenyaroleplaybloodlines.world.RoleplayModeManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/**
 * Lets a player change their character's gender. Only allowed while roleplay mode is off,
 * unless the sender has permission level 2.
 */
public class CommandGender extends CommandBase {

	@Override
	public String func_71517_b() {
		return "gender";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/gender <male|female>";
	}

	@Override
	public int func_82362_a() {
		return 0;
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		EntityPlayerMP player = CommandBase.func_71521_c(sender);

		// The gate runs before arguments are checked, so while roleplay mode is on, a sender below
		// level 2 gets this message even for malformed input. The string passed with the level is
		// the 'gender' value returned above.
		if (RoleplayModeManager.isEnabled() && !sender.func_70003_b(2, func_71517_b())) {
			throw new CommandException("Your gender can only be changed while roleplay mode is disabled - ask an administrator to run /roleplay disable.");
		}

		// Exactly one word; extra arguments are rejected rather than ignored.
		if (args.length != 1) {
			throw new CommandException(func_71518_a(sender));
		}

		ICharacterData data = CapabilityCharacterData.get(player);
		if (data == null || !data.hasCharacter()) {
			KorenyaChat.send(player, "You do not have a character yet.");
			return;
		}

		// Locale.ROOT makes the lowercasing independent of the server's default locale, so 'MALE'
		// always becomes 'male'.
		String key = args[0].toLowerCase(Locale.ROOT);
		Sex chosen;
		if (key.equals("male")) {
			chosen = Sex.MALE;
		} else if (key.equals("female")) {
			chosen = Sex.FEMALE;
		} else {
			throw new CommandException("Gender must be 'male' or 'female'.");
		}

		data.setSex(chosen);
		CharacterNetworkUtil.syncToSelfAndTracking(player, data);
		// The reply uses chosen.getKey() rather than the typed word, so the wording comes from the
		// Sex constant.
		KorenyaChat.send(player, "Your gender is now " + chosen.getKey() + ".");
	}

	@Override
	public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
		if (args.length == 1) {
			return func_71530_a(args, new String[] { "male", "female" });
		}
		return Collections.emptyList();
	}
}
