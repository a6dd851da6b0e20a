// Stand-in for Minecraft 1.12.2 (not the real game): a key -> value registry that also numbers its values; iterates in id order.
package net.minecraft.util.registry;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RegistryNamespaced<K, V> extends RegistrySimple<K, V> {
    private final List<V> byId = new ArrayList<V>();
    private final Map<V, Integer> ids = new IdentityHashMap<V, Integer>();
    private final Map<V, K> names = new IdentityHashMap<V, K>();

    /** Registers value under key with the given numeric id. */
    public void func_177775_a(int id, K key, V value) {
        super.func_82595_a(key, value);
        while (byId.size() <= id) {
            byId.add(null);
        }
        V old = byId.get(id);
        if (old != null) {
            ids.remove(old);
        }
        byId.set(id, value);
        ids.put(value, id);
        names.put(value, key);
    }

    /** Registers value under key with the next free id (or its existing id). */
    @Override
    public void func_82595_a(K key, V value) {
        Integer id = ids.get(value);
        func_177775_a(id != null ? id : byId.size(), key, value);
    }

    public V func_148754_a(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public Iterator<V> iterator() {
        List<V> values = new ArrayList<V>();
        for (V v : byId) {
            if (v != null) {
                values.add(v);
            }
        }
        return values.iterator();
    }
}
