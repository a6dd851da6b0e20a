/*
 * Holds one player's movement data in plain fields, with defaults of NONE, zero ticks and NORTH.
 * The state and facing setters replace null with those defaults, so getState and getFacing never
 * return null; MovementStateManager relies on this for its sync ordinals. The hang and stand
 * positions may be null.
 */
package com.midazo.korenyaroleplaybloodlines.movement;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.Vec3d;

public class PlayerMovementState implements IPlayerMovementState {

    private MovementState state = MovementState.NONE;
    private int stateTicks = 0;
    private EnumFacing facing = EnumFacing.NORTH;
    private Vec3d hangPos = null;
    /**
     * Both positions start null and stay null until grabLedge sets them; a return to NONE clears
     * them again.
     */
    private Vec3d standPos = null;

    @Override
    public MovementState getState() {
        return state;
    }

    @Override
    public void setState(MovementState state) {
        this.state = state == null ? MovementState.NONE : state;
    }

    @Override
    public int getStateTicks() {
        return stateTicks;
    }

    @Override
    public void setStateTicks(int ticks) {
        this.stateTicks = ticks;
    }

    @Override
    public EnumFacing getFacing() {
        return facing;
    }

    @Override
    public void setFacing(EnumFacing facing) {
        this.facing = facing == null ? EnumFacing.NORTH : facing;
    }

    @Override
    public Vec3d getHangPos() {
        return hangPos;
    }

    @Override
    public void setHangPos(Vec3d pos) {
        this.hangPos = pos;
    }

    @Override
    public Vec3d getStandPos() {
        return standPos;
    }

    @Override
    public void setStandPos(Vec3d pos) {
        this.standPos = pos;
    }
}
