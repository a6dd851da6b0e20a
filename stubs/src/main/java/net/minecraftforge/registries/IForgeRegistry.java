// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): a registry of one entry type, keyed by registry name.
package net.minecraftforge.registries;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V> {

    Class<V> getRegistrySuperType();

    @SuppressWarnings("unchecked")
    void registerAll(V... values);
}
