/*
 * Runs a server command whose only subcommand, "turn", makes a named online player a vampire.
 * Arguments are checked in order: subcommand, name present, player online, has a character, not
 * already vampire-like. Only then does it call VampireAbilityManager.forceVampireTransformation
 * and confirm to the sender. Tab completion offers "turn" first, then server player names.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbilityManager;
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

public class CommandVampire extends CommandBase {

    @Override
    public String func_71517_b() {
        return "vampire";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/vampire turn <username>";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length == 0) {
            throw new CommandException(func_71518_a(sender));
        }

        // Lowercasing with Locale.ROOT matches "TURN" or "Turn" whatever the server locale, which
        // agrees with the equalsIgnoreCase check in completion.
        String sub = args[0].toLowerCase(Locale.ROOT);
        if (!sub.equals("turn")) {
            throw new CommandException(func_71518_a(sender));
        }
        // For example, "/vampire turn" with no name gives args length 1 and fails here before any
        // lookup.
        if (args.length < 2) {
            throw new CommandException("/vampire turn <username>");
        }

        EntityPlayerMP target = server.func_184103_al().func_152612_a(args[1]);
        // The lookup is by name only, so an offline player yields null and stops the command.
        if (target == null) {
            throw new CommandException("Player '" + args[1] + "' is not online.");
        }

        ICharacterData targetData = CapabilityCharacterData.get(target);
        // A null capability and a player without a character are both treated as having no
        // character.
        if (targetData == null || !targetData.hasCharacter()) {
            throw new CommandException(target.func_70005_c_() + " does not have a character yet.");
        }
        // An already vampire-like target gets a message instead of an exception, and nothing is
        // changed.
        if (VampireAbilityManager.isVampireLike(targetData)) {
            sender.func_145747_a(KorenyaChat.build(target.func_70005_c_() + " is already a Vampire."));
            return;
        }

        VampireAbilityManager.forceVampireTransformation(target);
        // This compares references, so a player who turns themselves gets no confirmation here.
        if (sender != target) {
            sender.func_145747_a(KorenyaChat.build("Turned " + target.func_70005_c_() + " into a Vampire."));
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        // Args length 1 means the first word is being typed, so "tu" completes to "turn".
        if (args.length == 1) {
            return func_71530_a(args, "turn");
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("turn")) {
            return func_71530_a(args, server.func_71213_z());
        }
        // Any later argument, or a second argument after a word other than "turn", gets no
        // suggestions.
        return Collections.emptyList();
    }
}
