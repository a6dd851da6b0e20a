package com.midazo.korenyaroleplaybloodlines.world;

import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

public class CommandSpawn extends CommandBase {

    @Override
    public String func_71517_b() {
        return "spawn";
    }

    @Override
    public String func_71518_a(final ICommandSender sender) {
        return "/spawn";
    }

    @Override
    public int func_82362_a() {
        return KorenyaConfig.spawnCommandPermissionLevel;
    }

    @Override
    public void func_184881_a(final MinecraftServer server, final ICommandSender sender, final String[] args)
            throws CommandException {
        final EntityPlayerMP player = func_71521_c(sender);
        // Dimension 0 is always used, so the target position comes from the overworld no matter
        // where the player stands.
        final WorldServer overworld = server.func_71218_a(0);
        final BlockPos spawn = overworld.func_175694_M();

        // Players outside dimension 0 are moved there first; otherwise the coordinates below would
        // apply in their current dimension. The teleporter only places them at spawn, so no nether
        // portal is looked for or built where they arrive.
        if (player.field_71093_bK != 0) {
            player.changeDimension(0, (world, entity, yaw) -> entity.func_70012_b(
                    spawn.func_177958_n() + 0.5, spawn.func_177956_o(), spawn.func_177952_p() + 0.5, yaw, entity.field_70125_A));
        }

        // The 0.5 offsets centre the player on the block, e.g. block x 10 becomes 10.5. The
        // player's current rotation fields are passed through unchanged.
        player.field_71135_a.func_147364_a(
                spawn.func_177958_n() + 0.5,
                spawn.func_177956_o(),
                spawn.func_177952_p() + 0.5,
                player.field_70177_z,
                player.field_70125_A
        );

        KorenyaChat.send(player, "You have teleported to spawn.");
    }
}
