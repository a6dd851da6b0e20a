// Stand-in for Vampirism (not the real mod): the potions the mod names, in the potion registry.
package de.teamlapen.vampirism.core;

import net.minecraft.init.MobEffects;
import net.minecraft.potion.Potion;

public class ModPotions {
    public static final Potion garlic = new VampirismPotion("garlic", true, 0xFFFFFF);
    public static final Potion sunscreen = new VampirismPotion("sunscreen", false, 0xFFF100);

    public static class VampirismPotion extends Potion {
        public VampirismPotion(String name, boolean badEffect, int color) {
            super(badEffect, color);
            setRegistryName("vampirism", name);
            func_76390_b("effect.vampirism." + name);
            // After the game's own effects (ids up to 27), at the first free id.
            MobEffects.field_76424_c.getClass();
            int id = 28;
            while (Potion.func_188412_a(id) != null) id++;
            Potion.field_188414_b.func_177775_a(id, getRegistryName(), this);
        }
    }
}
