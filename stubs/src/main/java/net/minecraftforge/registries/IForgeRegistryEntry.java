// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): something that lives in a registry under a ResourceLocation name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

/**
 * Unlike Forge, which logs a warning when a given domain differs from the active mod's id, this
 * stub takes any given domain silently.
 */
public interface IForgeRegistryEntry<V> {

    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        public final T setRegistryName(String name) {
            if (getRegistryName() != null) {
                throw new IllegalStateException("Attempted to set registry name with existing registry name! New: "
                        + name + " Old: " + getRegistryName());
            }
            int colon = name.indexOf(':');
            if (colon >= 0) {
                registryName = new ResourceLocation(name.substring(0, colon), name.substring(colon + 1));
            } else {
                String domain = Loader.standinActiveModId();
                registryName = new ResourceLocation(domain == null ? "minecraft" : domain, name);
            }
            return (T) this;
        }

        public final T setRegistryName(ResourceLocation name) {
            return setRegistryName(name.toString());
        }

        public final T setRegistryName(String modID, String name) {
            return setRegistryName(modID + ":" + name);
        }

        @Override
        public final ResourceLocation getRegistryName() {
            return registryName;
        }
    }
}
