// Stand-in for Minecraft 1.12.2 (not the real game): a potion effect type (good or bad, name) and its registry.
package net.minecraft.potion;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    public static final RegistryNamespaced<ResourceLocation, Potion> field_188414_b = new RegistryNamespaced<ResourceLocation, Potion>();

    private final boolean field_76418_K;
    private String field_76416_I = "";

    public Potion(boolean isBadEffect, int liquidColor) {
        this.field_76418_K = isBadEffect;
    }

    public static Potion func_188412_a(int id) {
        return field_188414_b.func_148754_a(id);
    }

    public boolean func_76398_f() {
        return field_76418_K;
    }

    public Potion func_76390_b(String name) {
        this.field_76416_I = name;
        return this;
    }

    public String func_76393_a() {
        return field_76416_I;
    }

    /** Registers a potion under a name and id (as the game's bootstrap does for its own effects). */
    public static Potion standinRegister(int id, String name, boolean bad, int color, String translationKey) {
        ResourceLocation loc = new ResourceLocation(name);
        Potion potion = new Potion(bad, color).func_76390_b(translationKey);
        potion.setRegistryName(loc);
        field_188414_b.func_177775_a(id, loc, potion);
        return potion;
    }

    @Override
    public String toString() {
        return "Potion{" + getRegistryName() + "}";
    }
}
