// Stand-in for Minecraft 1.12.2 (not the real game): the vanilla potion effects the mod names, registered by name and id.
package net.minecraft.init;

import net.minecraft.potion.Potion;

public class MobEffects {
    public static final Potion field_76424_c = Potion.standinRegister(1, "speed", false, 8171462, "effect.moveSpeed");
    public static final Potion field_188424_y = Potion.standinRegister(25, "levitation", true, 13565951, "effect.levitation");

    private MobEffects() {
    }
}
