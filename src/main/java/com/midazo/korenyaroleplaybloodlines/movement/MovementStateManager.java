/*
 * Runs the server-side movement state machine: it turns requested actions into state changes,
 * places players on ledges and tells clients about each change. handleAction reads the capability,
 * toggles sit, crawl, lying, cling and climb, and routes edge grabs through EdgeGrabHandler and
 * grabLedge or beginPullUp. Every change goes through setState, which resets the tick counter and
 * clears ledge positions on a return to NONE. It then sends a sync message to the player and to
 * everyone tracking them.
 */
package com.midazo.korenyaroleplaybloodlines.movement;

import com.midazo.korenyaroleplaybloodlines.network.MessageMovementStateSync;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class MovementStateManager {

    private static final int PULLUP_DURATION_TICKS = 12;

    private MovementStateManager() {
    }

    public static void handleAction(EntityPlayerMP player, MovementAction action) {
        IPlayerMovementState data = CapabilityPlayerMovement.get(player);
        if (data == null) {
            return;
        }

        MovementState current = data.getState();
        // While the current state reports a locked transition, every action except EDGE_GRAB is
        // ignored.
        if (current.isLockedTransition() && action != MovementAction.EDGE_GRAB) {
            return;
        }

        switch (action) {
            case SIT:
                // These actions toggle: repeating one returns to NONE, otherwise the player
                // switches straight to the target from any unlocked state.
                if (current == MovementState.SITTING) {
                    setState(player, data, MovementState.NONE);
                } else {
                    setState(player, data, MovementState.SITTING);
                }
                break;
            case CRAWL:
                if (current == MovementState.CRAWLING) {
                    setState(player, data, MovementState.NONE);
                } else {
                    setState(player, data, MovementState.CRAWLING);
                }
                break;
            case LAY_DOWN:
                // Any lying state counts here, so LAY_DOWN from another lying state returns to
                // NONE rather than to LYING_BACK.
                if (current.isLying()) {
                    setState(player, data, MovementState.NONE);
                } else {
                    setState(player, data, MovementState.LYING_BACK);
                }
                break;
            case CLING: {
                if (current == MovementState.CLINGING) {
                    setState(player, data, MovementState.NONE);
                } else {
                    // A wall must be found next to the player, or nothing happens. The facing is
                    // stored before setState so the sync message carries the wall direction.
                    EnumFacing wall = findAdjacentWall(player.field_70170_p, player);
                    if (wall != null) {
                        data.setFacing(wall);
                        setState(player, data, MovementState.CLINGING);
                    }
                }
                break;
            }
            case CLIMB: {
                if (current == MovementState.CLIMBING) {
                    setState(player, data, MovementState.NONE);
                } else {
                    EnumFacing wall = findAdjacentWall(player.field_70170_p, player);
                    if (wall != null) {
                        data.setFacing(wall);
                        setState(player, data, MovementState.CLIMBING);
                    }
                }
                break;
            }
            case EDGE_GRAB: {
                // EDGE_GRAB while hanging starts the pull-up, and from NONE it looks for a ledge.
                // In any other state it does nothing.
                if (current == MovementState.EDGE_HANG) {
                    beginPullUp(player, data);
                } else if (current == MovementState.NONE) {
                    EdgeGrabHandler.LedgeResult ledge = EdgeGrabHandler.findLedge(player);
                    if (ledge != null) {
                        grabLedge(player, data, ledge);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    public static void grabLedge(EntityPlayerMP player, IPlayerMovementState data,
                                 EdgeGrabHandler.LedgeResult ledge) {
        // The ledge data is stored before setState; only a later switch to NONE clears it.
        data.setFacing(ledge.facing);
        data.setHangPos(ledge.hangPos);
        data.setStandPos(ledge.standPos);

        // Motion is zeroed so the player does not keep moving after being placed at the hang
        // point.
        player.field_70159_w = 0.0D;
        player.field_70181_x = 0.0D;
        player.field_70179_y = 0.0D;
        // Faces the wall, set before the teleport so its packet carries the rotation to the client.
        player.field_70177_z = ledge.facing.func_185119_l();
        player.func_70634_a(ledge.hangPos.field_72450_a, ledge.hangPos.field_72448_b, ledge.hangPos.field_72449_c);

        setState(player, data, MovementState.EDGE_HANG);
    }

    public static void beginPullUp(EntityPlayerMP player, IPlayerMovementState data) {
        // Ticks are reset here as well because setState returns early, without resetting, when the
        // state is already EDGE_PULLUP.
        data.setStateTicks(0);
        setState(player, data, MovementState.EDGE_PULLUP);
    }

    public static int getPullUpDuration() {
        return PULLUP_DURATION_TICKS;
    }

    public static boolean isWallStillPresent(EntityPlayerMP player, IPlayerMovementState data) {
        EnumFacing facing = data.getFacing();
        return checkWall(player.field_70170_p, player, facing);
    }

    public static EnumFacing findAdjacentWall(World world, EntityPlayer player) {
        // The direction the player faces is tried first, then each entry of that EnumFacing array
        // in order; the first wall found wins.
        EnumFacing looking = player.func_174811_aO();
        if (checkWall(world, player, looking)) {
            return looking;
        }
        for (EnumFacing facing : EnumFacing.field_176754_o) {
            if (checkWall(world, player, facing)) {
                return facing;
            }
        }
        return null;
    }

    /**
     * Unlike EdgeGrabHandler.isSolid, this checks only material solidity, and one solid cell of
     * the two is enough.
     */
    private static boolean checkWall(World world, EntityPlayer player, EnumFacing facing) {
        BlockPos feet = new BlockPos(player.field_70165_t, player.field_70163_u, player.field_70161_v);
        BlockPos front = feet.func_177972_a(facing);
        BlockPos frontUp = front.func_177984_a();
        return world.func_180495_p(front).func_185904_a().func_76220_a()
                || world.func_180495_p(frontUp).func_185904_a().func_76220_a();
    }

    public static void setState(EntityPlayerMP player, IPlayerMovementState data, MovementState newState) {
        MovementState old = data.getState();
        // Same-state calls return early, so the ticks are not reset and no packet is sent.
        if (old == newState) {
            return;
        }

        // The order is: exit hook with the old state, store the new state, reset ticks, then the
        // enter hook.
        onExitState(player, old);
        data.setState(newState);
        data.setStateTicks(0);
        onEnterState(player, newState);

        // Returning to NONE drops the ledge positions so stale ones are not reused.
        if (newState == MovementState.NONE) {
            data.setHangPos(null);
            data.setStandPos(null);
        }

        // Both messages carry the entity id, the state ordinal and the facing ordinal, so the
        // receiver must use the same enum order. getFacing must not return null here.
        NetworkHandler.WRAPPER.sendTo(new MessageMovementStateSync(
                player.func_145782_y(), newState.ordinal(), data.getFacing().ordinal()), player);
        NetworkHandler.WRAPPER.sendToAllTracking(new MessageMovementStateSync(
                player.func_145782_y(), newState.ordinal(), data.getFacing().ordinal()), player);
    }

    private static void onEnterState(EntityPlayerMP player, MovementState state) {
        // Only CRAWLING has an enter action, and the exit hook does nothing for any state.
        if (state == MovementState.CRAWLING) {
            player.func_70031_b(false);
        }
    }

    private static void onExitState(EntityPlayerMP player, MovementState state) {
    }
}
