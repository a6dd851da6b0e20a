/*
 * Describes one player's movement data: the current state, ticks spent in it, a facing, and the
 * hang and stand positions used for ledge grabs.
 */
package com.midazo.korenyaroleplaybloodlines.movement;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.Vec3d;

public interface IPlayerMovementState {

    MovementState getState();

    void setState(MovementState state);

    int getStateTicks();

    void setStateTicks(int ticks);

    EnumFacing getFacing();

    void setFacing(EnumFacing facing);

    Vec3d getHangPos();

    void setHangPos(Vec3d pos);

    Vec3d getStandPos();

    void setStandPos(Vec3d pos);
}
