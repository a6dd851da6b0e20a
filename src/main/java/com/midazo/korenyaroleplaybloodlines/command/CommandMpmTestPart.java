/*
 * Debug command that turns a part word and one or two integers into a call to
 * MpmPartSync.applyPreset for the calling player, then reports the applied values in chat. All
 * parsing finishes before the apply call, so bad input ends in a usage error and nothing is
 * applied.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.MpmPartSync;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

import noppes.mpm.constants.EnumParts;

/**
 * DEBUG: applies an MPM tail or ears preset (type + pattern) to the
 * caller, to visually verify the tail/ear presets render.
 *
 * Usage: /mpmtestpart <tail|ears> <type> [pattern]
 */
public class CommandMpmTestPart extends CommandBase {

    @Override public String func_71517_b() { return "mpmtestpart"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/mpmtestpart <tail|ears> <type> [pattern]"; }
    @Override public int func_82362_a() { return 0; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // The sender is resolved to a player before any argument is read.
        EntityPlayerMP player = func_71521_c(sender);
        if (args.length < 2) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        EnumParts part;
        // The part word is matched ignoring case, so "TAIL" or "Ears" also work; any other word is
        // a usage error.
        if (args[0].equalsIgnoreCase("tail")) {
            part = EnumParts.TAIL;
        } else if (args[0].equalsIgnoreCase("ears")) {
            part = EnumParts.EARS;
        } else {
            throw new WrongUsageException(func_71518_a(sender));
        }

        // pattern stays 0 when there is no third argument. For example, "/mpmtestpart ears 3"
        // applies type 3 with pattern 0. Arguments after the third are ignored.
        int type, pattern = 0;
        try {
            type = Integer.parseInt(args[1]);
            if (args.length >= 3) {
                pattern = Integer.parseInt(args[2]);
            }
        } catch (NumberFormatException e) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        MpmPartSync.applyPreset(player, part, type, pattern);
        KorenyaChat.send(player, "Applied " + part + " type=" + type + " pattern=" + pattern + " - check your character now.");
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        // Only the first argument is completed; type and pattern are free integers.
        if (args.length == 1) return func_71530_a(args, "tail", "ears");
        return Collections.emptyList();
    }
}
