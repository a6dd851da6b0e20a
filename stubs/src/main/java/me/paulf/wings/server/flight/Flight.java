// Stand-in for Wings (not the real mod): one player's flying state; flying needs wings.
package me.paulf.wings.server.flight;

import me.paulf.wings.server.apparatus.FlightApparatuses;

import net.minecraft.entity.player.EntityPlayer;

public class Flight {
    private final EntityPlayer player;
    private boolean flying;

    public Flight(EntityPlayer player) {
        this.player = player;
    }

    /** Flying, and still wearing wings. */
    public boolean isFlying() {
        return flying && canFly();
    }

    /** Takes off only if the player wears wings; landing always works. */
    public void setIsFlying(boolean isFlying) {
        this.flying = isFlying && canFly();
    }

    public boolean canFly() {
        return !FlightApparatuses.find(player).func_190926_b();
    }
}
