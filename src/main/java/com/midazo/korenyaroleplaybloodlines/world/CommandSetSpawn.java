/*
 * Registers the "setspawn" chat command, whose permission level comes from KorenyaConfig. Only a
 * player can run it, and only while standing in dimension 0. It stores that player's block
 * position as the world spawn through func_175652_B, then confirms in branded chat.
 */
package com.midazo.korenyaroleplaybloodlines.world;

import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public class CommandSetSpawn extends CommandBase {

    @Override
    public String func_71517_b() {
        return "setspawn";
    }

    @Override
    public String func_71518_a(final ICommandSender sender) {
        return "/setspawn";
    }

    @Override
    public int func_82362_a() {
        // The level is read from the config field on every check, so changing that field takes
        // effect without rebuilding the command.
        return KorenyaConfig.setSpawnCommandPermissionLevel;
    }

    @Override
    public void func_184881_a(final MinecraftServer server, final ICommandSender sender, final String[] args)
            throws CommandException {
        final EntityPlayerMP player = func_71521_c(sender);
        // Uses the player's exact block position. /spawn always reads dimension 0, so the spawn is
        // set only there.
        if (player.field_71093_bK != 0) {
            throw new CommandException("You can only set the spawn in the Overworld.");
        }
        final BlockPos pos = player.func_180425_c();
        // The position is written to the player's own world, which the dimension check above
        // guarantees is dimension 0.
        player.field_70170_p.func_175652_B(pos);
        KorenyaChat.send(player, "You have set the spawn.");
    }
}
