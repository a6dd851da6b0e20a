// Stand-in for Minecraft 1.12.2 (not the real game): a named sound, kept in a registry by its name.
package net.minecraft.util;

import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
    public static final RegistryNamespaced<ResourceLocation, SoundEvent> field_187505_a =
            new RegistryNamespaced<ResourceLocation, SoundEvent>();

    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName) {
        this.soundName = soundName;
    }

    public ResourceLocation func_187503_a() {
        return soundName;
    }

    /** Registers a sound under its own name (as the game's bootstrap does for its sounds). */
    public static SoundEvent standinRegister(String name) {
        ResourceLocation loc = new ResourceLocation(name);
        SoundEvent sound = new SoundEvent(loc);
        sound.setRegistryName(loc);
        field_187505_a.func_82595_a(loc, sound);
        return sound;
    }

    @Override
    public String toString() {
        return "SoundEvent{" + soundName + "}";
    }
}
