// Stand-in for Minecraft 1.12.2 (not the real game): a world's default teleporter. A player arriving from another
// dimension is put into the nearest nether portal within 128 blocks; with none there, a portal (an obsidian frame
// around portal blocks) is built on the ground where the player arrives first. The End's platform is not modelled.
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.util.ITeleporter;

public class Teleporter implements ITeleporter {
    protected final WorldServer field_85192_a;

    public Teleporter(WorldServer world) {
        this.field_85192_a = world;
    }

    /** Puts the entity into a portal, building one first when none is near. */
    public void func_180266_a(Entity entity, float yaw) {
        if (!func_180620_b(entity, yaw)) {
            func_85188_a(entity);
            func_180620_b(entity, yaw);
        }
    }

    /** Moves the entity (motion stopped) onto the lowest block of the nearest portal within 128 blocks; false if none. */
    public boolean func_180620_b(Entity entity, float yaw) {
        BlockPos from = new BlockPos(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
        BlockPos best = null;
        double bestDistance = -1.0D;
        for (BlockPos pos : field_85192_a.standinPositionsOf(Blocks.field_150427_aO)) {
            if (Math.abs(pos.func_177958_n() - from.func_177958_n()) > 128 || Math.abs(pos.func_177952_p() - from.func_177952_p()) > 128
                || field_85192_a.func_180495_p(pos.func_177981_b(-1)).func_177230_c() == Blocks.field_150427_aO) {
                continue;
            }
            double dx = pos.func_177958_n() - from.func_177958_n();
            double dy = pos.func_177956_o() - from.func_177956_o();
            double dz = pos.func_177952_p() - from.func_177952_p();
            double distance = dx * dx + dy * dy + dz * dz;
            if (bestDistance < 0.0D || distance < bestDistance) {
                bestDistance = distance;
                best = pos;
            }
        }
        if (best == null) {
            return false;
        }
        entity.field_70159_w = 0.0D;
        entity.field_70181_x = 0.0D;
        entity.field_70179_y = 0.0D;
        double x = best.func_177958_n() + 0.5D;
        double z = best.func_177952_p() + 0.5D;
        if (entity instanceof EntityPlayerMP) {
            ((EntityPlayerMP) entity).field_71135_a.func_147364_a(x, best.func_177956_o(), z, entity.field_70177_z, entity.field_70125_A);
        } else {
            entity.func_70012_b(x, best.func_177956_o(), z, entity.field_70177_z, entity.field_70125_A);
        }
        return true;
    }

    /** Builds a portal along x on the ground below the entity: 2 by 3 portal blocks in a 4 by 5 obsidian frame. */
    public boolean func_85188_a(Entity entity) {
        BlockPos column = new BlockPos(entity.field_70165_t, 255.0D, entity.field_70161_v);
        while (column.func_177956_o() > 1 && !field_85192_a.func_180495_p(column.func_177981_b(-1)).func_185904_a().func_76220_a()) {
            column = column.func_177981_b(-1);
        }
        for (int i = -1; i <= 2; i++) {
            for (int j = -1; j <= 3; j++) {
                boolean frame = i == -1 || i == 2 || j == -1 || j == 3;
                field_85192_a.func_180501_a(new BlockPos(column.func_177958_n() + i, column.func_177956_o() + j, column.func_177952_p()),
                    (frame ? Blocks.field_150343_Z : Blocks.field_150427_aO).func_176223_P(), 2);
            }
        }
        return true;
    }

    /** A player is put into a portal (made if needed); another entity only into an existing one. */
    @Override
    public void placeEntity(World world, Entity entity, float yaw) {
        if (entity instanceof EntityPlayerMP) {
            func_180266_a(entity, yaw);
        } else {
            func_180620_b(entity, yaw);
        }
    }
}
