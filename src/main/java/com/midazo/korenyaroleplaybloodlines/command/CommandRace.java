/*
 * Lets a player switch their character to one of the races from Race.creationSelectable(), which
 * also supplies the usage text, the error list and tab completion. After the permission gate and
 * the argument and character checks, the race is stored and RaceCombatHandler and MpmModelPresets
 * apply its setup. The updated data is then synced to the player and those tracking them before
 * the chat confirmation.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.character.MpmModelPresets;
import com.midazo.korenyaroleplaybloodlines.character.RaceCombatHandler;
import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.race.Race;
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
 * {@code /race <choice>} - changes the caller's character race to one of the
 * creation-selectable races and applies the matching combat/appearance setup
 * ({@link RaceCombatHandler} + {@link MpmModelPresets}).
 *
 * While roleplay mode is enabled, only senders with permission level 2 or
 * higher may use it.
 */
public class CommandRace extends CommandBase {

    @Override public String func_71517_b() { return "race"; }

    @Override
    public String func_71518_a(ICommandSender sender) {
        // The usage text is rebuilt from the selectable races on every call; two races keyed a and
        // b give "/race <a|b>".
        return "/race <" + String.join("|", selectableKeys()) + ">";
    }

    @Override public int func_82362_a() { return 0; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        EntityPlayerMP player = func_71521_c(sender);
        // The mode gate runs before the argument check, so a sender below level 2 in roleplay mode
        // gets this message even for malformed input.
        if (RoleplayModeManager.isEnabled() && !sender.func_70003_b(2, func_71517_b())) {
            throw new CommandException(
                    "Your race can only be changed while roleplay mode is disabled - ask an administrator to run /roleplay disable.");
        }
        if (args.length != 1) {
            throw new CommandException(func_71518_a(sender));
        }

        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter()) {
            KorenyaChat.send(player, "You do not have a character yet.");
            return;
        }

        String key = args[0].toLowerCase(Locale.ROOT);
        // A null result means the key matched no selectable race, including races that exist but
        // are not creation-selectable.
        Race chosen = findSelectable(key);
        if (chosen == null) {
            throw new CommandException("Race must be one of: " + String.join(", ", selectableKeys()) + ".");
        }

        // The data is updated before the sync call, so the synced data carries the new race.
        data.setRace(chosen);
        RaceCombatHandler.applyRaceAttributes(player, chosen);
        MpmModelPresets.applyForRace(player, chosen);
        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
        KorenyaChat.send(player, "Your race is now " + chosen.getKey() + ".");
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        if (args.length == 1) return func_71530_a(args, selectableKeys());
        return Collections.emptyList();
    }

    /** Finds a creation-selectable {@link Race} by key, ignoring case;
     *  null if none matches. */
    private static Race findSelectable(String key) {
        // Linear scan in the order creationSelectable returns; the first key that matches ignoring
        // case wins.
        for (Race race : Race.creationSelectable()) {
            if (race.getKey().equalsIgnoreCase(key)) return race;
        }
        return null;
    }

    /**
     * Keys come back in the same order as creationSelectable, so usage, errors and completions
     * list the races identically. An empty selectable list gives an empty array.
     */
    private static String[] selectableKeys() {
        Race[] races = Race.creationSelectable();
        String[] keys = new String[races.length];
        for (int i = 0; i < races.length; i++) keys[i] = races[i].getKey();
        return keys;
    }
}
