// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): a plain registry (name -> entry, in registration order); each new entry is also handed to an optional
// callback (the loader uses it to put items into the game's item registry).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {

    /** Stand-in only: called for each entry as it is registered. */
    public interface AddCallback<V> {
        void onAdd(V value);
    }

    private final Class<V> superType;
    private final AddCallback<V> callback;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<ResourceLocation, V>();

    public ForgeRegistry(Class<V> superType, AddCallback<V> callback) {
        this.superType = superType;
        this.callback = callback;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    public void register(V value) {
        if (value == null) {
            throw new NullPointerException("Can't register a null object");
        }
        ResourceLocation key = value.getRegistryName();
        if (key == null) {
            throw new NullPointerException("Can't use a null-name for the registry, object " + value);
        }
        V old = entries.get(key);
        if (old != null && old != value) {
            throw new IllegalArgumentException("The name " + key + " has been registered twice, for " + old + " and " + value);
        }
        entries.put(key, value);
        if (callback != null) {
            callback.onAdd(value);
        }
    }

    @Override
    @SafeVarargs
    public final void registerAll(V... values) {
        for (V v : values) {
            register(v);
        }
    }

    public Collection<V> getValuesCollection() {
        return Collections.unmodifiableCollection(entries.values());
    }

    @Override
    public Iterator<V> iterator() {
        return getValuesCollection().iterator();
    }
}
