/*
 * Forces an online player, named in the arguments, to become a vampire or a werewolf, dispatching
 * to VampireAbilityManager for vampires or to the local werewolf routine. Each branch first
 * refuses targets already in that state, and the werewolf branch also refuses Meif'wa characters,
 * so a transformation runs only on an eligible target. Bad input and missing players or characters
 * are thrown as command exceptions; already-transformed targets get a plain reply instead. The
 * sender gets a success message only when it is not the target.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.character.MpmModelPresets;
import com.midazo.korenyaroleplaybloodlines.character.RaceCombatHandler;
import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.race.Race;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbilityManager;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/**
 * {@code /vampirism add <vampire|werewolf> <username>} - op-only command
 * that turns an online player's character into a vampire or werewolf.
 */
public class CommandVampirism extends CommandBase {

    @Override public String func_71517_b() { return "vampirism"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/vampirism add <vampire|werewolf> <username>"; }
    @Override public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // The subcommand word is checked before the count, so any word other than "add" fails with
        // the usage text; arguments after the third are ignored.
        if (args.length < 1 || !args[0].equalsIgnoreCase("add")) {
            throw new CommandException(func_71518_a(sender));
        }
        if (args.length < 3) {
            throw new CommandException(func_71518_a(sender));
        }

        String raceArg = args[1];
        String name = args[2];
        // A null result means the name was not found among online players.
        EntityPlayerMP target = server.func_184103_al().func_152612_a(name);
        if (target == null) {
            throw new CommandException("Player '" + name + "' is not online.");
        }
        ICharacterData targetData = CapabilityCharacterData.get(target);
        if (targetData == null || !targetData.hasCharacter()) {
            // A target with no character data is refused before either branch, so neither
            // transformation runs on an empty character.
            throw new CommandException(target.func_70005_c_() + " does not have a character yet.");
        }

        if (raceArg.equalsIgnoreCase("vampire")) {
            // isVampireLike decides this check rather than a race comparison, so anything it
            // counts as vampire-like is treated as already converted.
            if (VampireAbilityManager.isVampireLike(targetData)) {
                sender.func_145747_a(KorenyaChat.build(target.func_70005_c_() + " is already a Vampire."));
                return;
            }
            VampireAbilityManager.forceVampireTransformation(target);
            // This is a reference comparison: a player who targets themselves gets no second
            // message.
            if (sender != target) {
                sender.func_145747_a(KorenyaChat.build("Turned " + target.func_70005_c_() + " into a Vampire."));
            }
        } else if (raceArg.equalsIgnoreCase("werewolf")) {
            if (targetData.getRace() == Race.WEREWOLF) {
                sender.func_145747_a(KorenyaChat.build(target.func_70005_c_() + " is already a Werewolf."));
                return;
            }
            // The Meif'wa refusal comes after the already-werewolf check; either way the werewolf
            // routine is skipped and nothing changes.
            if (targetData.getRace() == Race.MEIFWA) {
                sender.func_145747_a(KorenyaChat.build(target.func_70005_c_() + " is a Meif'wa and cannot become a Werewolf."));
                return;
            }
            forceWerewolfTransformation(target, targetData);
            if (sender != target) {
                sender.func_145747_a(KorenyaChat.build("Turned " + target.func_70005_c_() + " into a Werewolf."));
            }
        } else {
            // An unknown race word is reported only after the player lookup, so a bad name is
            // reported first when both are wrong.
            throw new CommandException("Race must be 'vampire' or 'werewolf'.");
        }
    }

    /**
     * Turns the target into a werewolf: sets the race, clears hybrid vampire
     * traits, applies the werewolf combat attributes and model preset,
     * notifies the target and syncs the change.
     */
    private static void forceWerewolfTransformation(EntityPlayerMP target, ICharacterData targetData) {
        // Clearing hybrid vampire traits alongside the race change means a target converted from
        // such a state does not keep those traits. Both data changes come before the sync, so the
        // synced data holds both.
        targetData.setRace(Race.WEREWOLF);
        targetData.setHybridVampireTraits(false);
        RaceCombatHandler.applyRaceAttributes(target, Race.WEREWOLF);
        MpmModelPresets.applyForRace(target, Race.WEREWOLF);
        KorenyaChat.send(target, "You have been turned. You are now a Werewolf.");
        CharacterNetworkUtil.syncToSelfAndTracking(target, targetData);
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        if (args.length == 1) return func_71530_a(args, "add");
        if (args.length == 2 && args[0].equalsIgnoreCase("add")) return func_71530_a(args, "vampire", "werewolf");
        // Completion depends on position and requires the first word to be "add"; names come from
        // server.func_71213_z().
        if (args.length == 3 && args[0].equalsIgnoreCase("add")) return func_71530_a(args, server.func_71213_z());
        return Collections.emptyList();
    }
}
