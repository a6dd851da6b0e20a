/*
 * Lets a player set the colors of their character's ears and tail, and a bow on the tail. The
 * command first checks for a character and for a race that has ears and a tail. The first argument
 * then picks one action: default, primary, secondary, bow or bowcolor. Each accepted change is
 * pushed by CharacterNetworkUtil to the player and to those tracking them. A usage error or a bad
 * color throws before any setter runs, so in those cases nothing is changed or synced.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.EarTailColorMode;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.character.RaceFeatures;
import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public class CommandCustomize extends CommandBase {

	@Override
	public String func_71517_b() {
		return "customize";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/customize <primary|secondary|bowcolor> <RRGGBB> | /customize bow <on|off> | /customize default";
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
		// Rejected before any argument is read, so a race without ears and tail gets this notice
		// even for malformed input.
		if (!RaceFeatures.hasEarsAndTail(data.getRace())) {
			KorenyaChat.send(player, "Your race has no customizable features.");
			return;
		}
		if (args.length < 1) {
			throw new CommandException(func_71518_a(sender));
		}

		String option = args[0].toLowerCase(Locale.ROOT);
		if (option.equals("default")) {
			// default only resets the mode; the stored custom colors stay in data, so a later
			// primary or secondary change brings custom mode back.
			data.setEarTailColorMode(EarTailColorMode.DEFAULT_SKIN_MATCHED);
			KorenyaChat.send(player, "Your ears and tail now show their natural color (no tint).");
		} else if (option.equals("primary") && args.length >= 2) {
			data.setCustomPrimaryColor(parseColor(args[1]));
			// Setting either color also switches the mode to CUSTOM, so the new color shows right
			// away; the other color slot is left as it was.
			data.setEarTailColorMode(EarTailColorMode.CUSTOM);
			KorenyaChat.send(player, "Primary color updated.");
		} else if (option.equals("secondary") && args.length >= 2) {
			data.setCustomSecondaryColor(parseColor(args[1]));
			data.setEarTailColorMode(EarTailColorMode.CUSTOM);
			KorenyaChat.send(player, "Secondary color updated.");
		} else if (option.equals("bow") && args.length >= 2) {
			// Only 'on' or 'true', in any case, enable the bow; every other word, including a
			// typo, disables it.
			boolean on = args[1].equalsIgnoreCase("on") || args[1].equalsIgnoreCase("true");
			data.setTailBowEnabled(on);
			KorenyaChat.send(player, on ? "Tail bow enabled." : "Tail bow disabled.");
		} else if (option.equals("bowcolor") && args.length >= 2) {
			// Unlike primary and secondary, the bow color leaves the ear and tail color mode
			// unchanged.
			data.setTailBowColor(parseColor(args[1]));
			KorenyaChat.send(player, "Tail bow color updated.");
		} else {
			throw new CommandException(func_71518_a(sender));
		}

		// Reached only after a branch succeeds; every failing path throws or returns first.
		CharacterNetworkUtil.syncToSelfAndTracking(player, data);
	}

	@Override
	public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
		if (args.length == 1) {
			return func_71530_a(args, new String[] { "primary", "secondary", "bow", "bowcolor", "default" });
		}
		if (args.length == 2 && args[0].equalsIgnoreCase("bow")) {
			return func_71530_a(args, new String[] { "on", "off" });
		}
		return Collections.emptyList();
	}

	/**
	 * Strips one optional leading '#', parses the rest as base 16 and keeps the low 24 bits. For
	 * example, '#FFAA00' gives 0xFFAA00, and '1FFAA00' gives 0x1FFAA00, which is masked to
	 * 0xFFAA00. Text that is not hex, an empty remainder, or a value too large for a signed int
	 * such as 'FFFFFFFF' throws NumberFormatException, which becomes the hex hint below. A leading
	 * minus is accepted by parseInt, so '-1' masks to 0xFFFFFF.
	 */
	private static int parseColor(String hex) throws CommandException {
		try {
			String cleaned = hex.startsWith("#") ? hex.substring(1) : hex;
			return Integer.parseInt(cleaned, 16) & 0xFFFFFF;
		} catch (NumberFormatException e) {
			throw new CommandException("Color must be a hex value like FFAA00.");
		}
	}
}
