// Stand-in for Minecraft 1.12.2 (not the real game): a key -> value registry.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistrySimple<K, V> implements Iterable<V> {
    /**
     * The game's registry keeps its entries in a HashMap; this one keeps insertion order.
     */
    protected final Map<K, V> field_82596_a = new LinkedHashMap<K, V>();

    public V func_82594_a(K key) {
        return field_82596_a.get(key);
    }

    public void func_82595_a(K key, V value) {
        if (key == null || value == null) {
            throw new NullPointerException("registry key/value");
        }
        field_82596_a.put(key, value);
    }

    @Override
    public Iterator<V> iterator() {
        return Collections.unmodifiableCollection(field_82596_a.values()).iterator();
    }
}
