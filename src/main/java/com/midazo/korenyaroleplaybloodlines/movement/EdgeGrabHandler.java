/*
 * Checks whether the cells in front of the player form a grabbable ledge and, if so, works out
 * where to hang and where to stand. findLedge needs the front cell and the cell paired with it to
 * be solid, and both the ledgeFloor and ledgeHead cells to be non-solid. It then returns a
 * LedgeResult that MovementStateManager uses to place the player; null means no ledge.
 */
package com.midazo.korenyaroleplaybloodlines.movement;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public final class EdgeGrabHandler {

    private EdgeGrabHandler() {
    }

    public static LedgeResult findLedge(EntityPlayer player) {
        World world = player.field_70170_p;
        EnumFacing facing = player.func_174811_aO();
        BlockPos feet = new BlockPos(player.field_70165_t, player.field_70163_u, player.field_70161_v);
        BlockPos front = feet.func_177972_a(facing);

        // If either front cell is non-solid there is no wall to hold, so no ledge is reported.
        if (!isSolid(world, front) || !isSolid(world, front.func_177984_a())) {
            return null;
        }

        BlockPos ledgeFloor = front.func_177981_b(2);
        BlockPos ledgeHead = front.func_177981_b(3);
        // A solid cell where the player would stand or where their head would go blocks the climb.
        if (isSolid(world, ledgeFloor) || isSolid(world, ledgeHead)) {
            return null;
        }

        double pullBack = 0.35D;
        // The hang point starts at the front cell's centre and is pulled 0.35 back against the
        // facing. For example, front x = 10 with a facing X step of 1 gives 10 + 0.5 - 0.35 =
        // 10.15.
        double hangX = front.func_177958_n() + 0.5D - facing.func_82601_c() * pullBack;
        double hangZ = front.func_177952_p() + 0.5D - facing.func_82599_e() * pullBack;
        // The hang point sits 1.4 below the ledge floor, so a ledgeFloor y of 66 gives a hangY of
        // 64.6.
        double hangY = ledgeFloor.func_177956_o() - 1.4D;

        Vec3d hangPos = new Vec3d(hangX, hangY, hangZ);
        Vec3d standPos = new Vec3d(front.func_177958_n() + 0.5D, ledgeFloor.func_177956_o(), front.func_177952_p() + 0.5D);
        return new LedgeResult(facing, hangPos, standPos);
    }

    private static boolean isSolid(World world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        // A block counts as solid only when both its material check and the second state check
        // pass.
        return state.func_185904_a().func_76220_a() && state.func_185915_l();
    }

    public static final class LedgeResult {
        public final EnumFacing facing;
        public final Vec3d hangPos;
        public final Vec3d standPos;

        public LedgeResult(EnumFacing facing, Vec3d hangPos, Vec3d standPos) {
            this.facing = facing;
            this.hangPos = hangPos;
            this.standPos = standPos;
        }
    }
}
