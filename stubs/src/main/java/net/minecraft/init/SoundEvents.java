// Stand-in for Minecraft 1.12.2 (not the real game): the vanilla sounds the mod names, registered by name.
package net.minecraft.init;

import net.minecraft.util.SoundEvent;

public class SoundEvents {
    /** Endermen teleport (the mod's dodge sound). */
    public static final SoundEvent field_187534_aX = SoundEvent.standinRegister("entity.endermen.teleport");
    /** Knock on a wooden door. */
    public static final SoundEvent field_187927_ha = SoundEvent.standinRegister("entity.zombie.attack_door_wood");

    private SoundEvents() {
    }
}
