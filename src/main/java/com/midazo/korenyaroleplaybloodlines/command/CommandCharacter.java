/*
 * Reads the first argument as a case-insensitive subcommand and forwards switch, add, remove and
 * list to CharacterSlotManager. Each of those calls returns a string that is either null or an
 * error, and a non-null string goes straight to the player's chat. For switch and remove, null
 * means success and brings a confirmation line, while add speaks only on failure. Tab completion
 * offers the four subcommands and, after switch or remove, the parked first names from the
 * sender's data.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.CharacterSlotManager;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/**
 * Character slot management: switch between already-created characters, register a new
 * character while playing as another, remove a parked character, or list them all.
 * The slot work itself is done by CharacterSlotManager; this command only dispatches to it.
 */
public class CommandCharacter extends CommandBase {

	@Override
	public String func_71517_b() {
		return "character";
	}

	@Override
	public List<String> func_71514_a() {
		return Collections.singletonList("char");
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/character <switch <firstname>|add|remove <firstname>|list>";
	}

	@Override
	public int func_82362_a() {
		return 0;
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		EntityPlayerMP player = CommandBase.func_71521_c(sender);
		ICharacterData data = CapabilityCharacterData.get(player);
		// A missing capability ends the command silently, and there is no hasCharacter check, so
		// add and list also run for a player with no active character.
		if (data == null) {
			return;
		}

		if (args.length < 1) {
			throw new CommandException(func_71518_a(sender));
		}

		String sub = args[0].toLowerCase(Locale.ROOT);
		// switch and remove need a name, so with only one argument they skip their branch and
		// reach the final else, which throws the usage text.
		if (sub.equals("switch") && args.length >= 2) {
			String error = CharacterSlotManager.switchTo(player, data, args[1]);
			if (error != null) {
				KorenyaChat.send(player, error);
			} else {
				// The names are read from data after switchTo has returned, so the message shows
				// whatever first and last name switchTo left active.
				KorenyaChat.send(player, "You are now playing as " + data.getRoleplayFirstName() + " " + data.getRoleplayLastName() + ".");
			}
		} else if (sub.equals("add")) {
			String error = CharacterSlotManager.beginAddCharacter(player, data);
			if (error != null) {
				KorenyaChat.send(player, error);
			}
		} else if (sub.equals("remove") && args.length >= 2) {
			String error = CharacterSlotManager.removeCharacter(data, args[1]);
			if (error != null) {
				KorenyaChat.send(player, error);
			} else {
				// Echoes the name exactly as the player typed it, not as it is stored.
				KorenyaChat.send(player, args[1] + " has been removed.");
			}
		} else if (sub.equals("list")) {
			KorenyaChat.send(player, "Your characters:");
			for (String line : CharacterSlotManager.describeAll(data)) {
				KorenyaChat.send(player, "- " + line);
			}
		} else {
			throw new CommandException(func_71518_a(sender));
		}
	}

	@Override
	public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
		if (args.length == 1) {
			return func_71530_a(args, new String[] { "switch", "add", "remove", "list" });
		}
		// Name completion works only for a player sender with a capability; console senders and
		// missing data fall through to the empty list.
		if (args.length == 2 && (args[0].equalsIgnoreCase("switch") || args[0].equalsIgnoreCase("remove")) && sender instanceof EntityPlayer) {
			ICharacterData data = CapabilityCharacterData.get((EntityPlayer) sender);
			if (data != null) {
				return func_71530_a(args, CharacterSlotManager.listParkedFirstNames(data).toArray(new String[0]));
			}
		}
		return Collections.emptyList();
	}
}
