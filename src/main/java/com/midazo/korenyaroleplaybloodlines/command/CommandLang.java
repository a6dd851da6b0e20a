/*
 * Routes three subcommands. select sets the language the sender's character speaks. teach either
 * starts a teaching request or answers a pending one through LanguageTeachingManager. add lets a
 * sender with permission level 2 grant a language to an online player. select reports problems as
 * chat notices, while add throws CommandExceptions. Both store through the character data and then
 * sync the changed player. Tab completion suggests subcommands, language display names, reply
 * words and online player names, depending on position.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.language.Language;
import com.midazo.korenyaroleplaybloodlines.language.LanguageTeachingManager;
import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.ArrayList;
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
 * Player-facing and admin-facing controls for the language system - see LanguageTeachingManager
 * for the actual teaching logic; this command is just its entry point.
 */
public class CommandLang extends CommandBase {

	@Override
	public String func_71517_b() {
		return "lang";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/lang select <language> | /lang teach [<language>|accept|decline] | /lang add <player> <language>";
	}

	@Override
	public int func_82362_a() {
		return 0;
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		EntityPlayerMP player = CommandBase.func_71521_c(sender);
		// With no subcommand the full usage text is thrown; the narrower messages below show only
		// the form that failed.
		if (args.length == 0) {
			throw new CommandException(func_71518_a(sender));
		}

		String sub = args[0].toLowerCase(Locale.ROOT);
		if (sub.equals("select")) {
			if (args.length < 2) {
				throw new CommandException("/lang select <language>");
			}
			handleSelect(player, args[1]);
		} else if (sub.equals("teach")) {
			// The reply words are tested first, so 'accept' and 'decline' never reach the language
			// lookup; any other second word is treated as a language name.
			if (args.length >= 2 && (args[1].equalsIgnoreCase("accept") || args[1].equalsIgnoreCase("decline"))) {
				LanguageTeachingManager.handleCommandReply(player, args[1]);
			} else if (args.length >= 2) {
				// byNameSafe returns null for an unknown name, and that null is the only failure
				// signal checked before a request is made.
				Language explicitLanguage = Language.byNameSafe(args[1]);
				if (explicitLanguage == null) {
					throw new CommandException("'" + args[1] + "' is not a recognized language.");
				}
				LanguageTeachingManager.requestTeach(player, explicitLanguage);
			} else {
				// With no language given, null is passed and LanguageTeachingManager decides what
				// to do.
				LanguageTeachingManager.requestTeach(player, null);
			}
		} else if (sub.equals("add")) {
			// Permission is checked only for add. A refused sender gets a plain chat notice, not
			// an exception, and never sees the add usage hint.
			if (!player.func_70003_b(2, "lang")) {
				KorenyaChat.send(player, "You do not have permission to do that.");
				return;
			}
			if (args.length < 3) {
				throw new CommandException("/lang add <player> <language>");
			}
			handleAdd(server, player, args[1], args[2]);
		} else {
			throw new CommandException(func_71518_a(sender));
		}
	}

	/**
	 * Handles select with chat notices instead of exceptions. There are three refusals: no
	 * character, an unknown name, and a language the character cannot speak. Only a language that
	 * passes canSpeak is stored, synced to the player and those tracking them, and confirmed.
	 */
	private static void handleSelect(EntityPlayerMP player, String languageName) {
		ICharacterData data = CapabilityCharacterData.get(player);
		if (data == null || !data.hasCharacter()) {
			KorenyaChat.send(player, "You do not have a character yet.");
			return;
		}

		Language language = Language.byNameSafe(languageName);
		if (language == null) {
			KorenyaChat.send(player, "'" + languageName + "' is not a recognized language.");
			return;
		}
		// canSpeak decides; canUnderstand only chooses which refusal to show, so a language the
		// character understands but cannot speak still cannot be selected.
		if (!data.canSpeak(language)) {
			if (data.canUnderstand(language)) {
				KorenyaChat.send(player, "You understand " + language.getDisplayName() + " when you hear it, but no one has ever taught you to speak it yourself.");
			} else {
				KorenyaChat.send(player, "You do not know that language.");
			}
			return;
		}

		data.setSelectedLanguage(language);
		CharacterNetworkUtil.syncToSelfAndTracking(player, data);
		KorenyaChat.send(player, "You are now speaking " + language.getDisplayName() + ".");
	}

	/**
	 * Checks in order: the target is online (found by name through the server's player list), the
	 * language is known, and the target has a character. It throws a CommandException at the first
	 * failure, so the sender sees it as a command error. The grant goes through addTaughtLanguage
	 * and is synced before either chat message is sent.
	 */
	private static void handleAdd(MinecraftServer server, EntityPlayerMP sender, String targetName, String languageName) throws CommandException {
		EntityPlayerMP target = server.func_184103_al().func_152612_a(targetName);
		if (target == null) {
			throw new CommandException("Player '" + targetName + "' is not online.");
		}

		Language language = Language.byNameSafe(languageName);
		if (language == null) {
			throw new CommandException("'" + languageName + "' is not a recognized language.");
		}

		ICharacterData data = CapabilityCharacterData.get(target);
		if (data == null || !data.hasCharacter()) {
			throw new CommandException(target.func_70005_c_() + " does not have a character yet.");
		}

		data.addTaughtLanguage(language);
		CharacterNetworkUtil.syncToSelfAndTracking(target, data);
		// The sender is told first, then the target; the sync above has already run, so the
		// target's data is current when they read the notice.
		KorenyaChat.send(sender, "Granted " + language.getDisplayName() + " to " + target.func_70005_c_() + ".");
		KorenyaChat.send(target, "You have been granted the language " + language.getDisplayName() + ".");
	}

	/**
	 * Gives one display name per Language constant, in the order Language.values() returns them,
	 * for use as completion options.
	 */
	private static String[] allLanguageDisplayNames() {
		List<String> names = new ArrayList<>();
		for (Language language : Language.values()) {
			names.add(language.getDisplayName());
		}
		return names.toArray(new String[0]);
	}

	@Override
	public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
		if (args.length == 1) {
			return func_71530_a(args, new String[] { "select", "teach", "add" });
		}
		if (args.length == 2 && args[0].equalsIgnoreCase("select")) {
			return func_71530_a(args, allLanguageDisplayNames());
		}
		if (args.length == 2 && args[0].equalsIgnoreCase("teach")) {
			// teach completions list every language name and then add 'accept' and 'decline' after
			// them.
			List<String> options = new ArrayList<>();
			Collections.addAll(options, allLanguageDisplayNames());
			options.add("accept");
			options.add("decline");
			return func_71530_a(args, options.toArray(new String[0]));
		}
		// add completes a player name at position 2 and a language at position 3, the same order
		// handleAdd reads them in.
		if (args.length == 2 && args[0].equalsIgnoreCase("add")) {
			return func_71530_a(args, server.func_71213_z());
		}
		if (args.length == 3 && args[0].equalsIgnoreCase("add")) {
			return func_71530_a(args, allLanguageDisplayNames());
		}
		return Collections.emptyList();
	}
}
