/*
 * Sets the server-wide roleplay flag in RoleplayModeManager from a single enable or disable
 * argument and broadcasts a status message to every online player. A request that matches the
 * current state is answered to the sender alone; nothing is changed or broadcast. The required
 * level is read from KorenyaConfig each time it is asked for, not fixed in the class.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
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
 * {@code /roleplay <enable|disable>} - toggles {@link RoleplayModeManager}'s
 * global roleplay-mode flag for the whole server and announces the change
 * to every online player. The required permission level is a config value
 * ({@code roleplayCommandPermissionLevel}).
 */
public class CommandRoleplay extends CommandBase {

    @Override public String func_71517_b() { return "roleplay"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/roleplay <enable|disable>"; }

    @Override public int func_82362_a() {
        return KorenyaConfig.roleplayCommandPermissionLevel;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length != 1) {
            throw new CommandException(func_71518_a(sender));
        }
        // Lower-casing with Locale.ROOT makes "ENABLE" match under any default locale.
        String sub = args[0].toLowerCase(Locale.ROOT);
        boolean value;
        if (sub.equals("enable")) {
            value = true;
        } else if (sub.equals("disable")) {
            value = false;
        } else {
            throw new CommandException(func_71518_a(sender));
        }

        // The no-change reply goes through the sender rather than a resolved player, so it also
        // works for senders that are not players.
        if (RoleplayModeManager.isEnabled() == value) {
            sender.func_145747_a(KorenyaChat.build("Roleplay mode is already "
                    + (value ? "enabled." : "disabled.")));
            return;
        }

        // The mode is changed through setEnabled with the server before the broadcast, so the
        // message describes a state that is already in effect.
        RoleplayModeManager.setEnabled(server, value);
        String message = value
                ? "Roleplay mode has been enabled. The daylight cycle has resumed and in-character local chat is back on."
                : "Roleplay mode has been disabled. The daylight cycle is frozen and chat is now plain, global chat. No character data was changed.";
        // The broadcast goes to the server's online list at the moment of the change; a sender
        // that is not a player does not receive it.
        for (EntityPlayerMP viewer : server.func_184103_al().func_181057_v()) {
            KorenyaChat.send(viewer, message);
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        if (args.length == 1) return func_71530_a(args, "enable", "disable");
        return Collections.emptyList();
    }
}
