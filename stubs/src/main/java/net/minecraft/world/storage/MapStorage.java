// Stand-in for Minecraft 1.12.2 (not the real game): a world's saved-data objects, kept in memory by name.
package net.minecraft.world.storage;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapStorage {
    private final Map<String, WorldSavedData> loaded = new LinkedHashMap<String, WorldSavedData>();

    /** The data under the name, or null. */
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String name) {
        return loaded.get(name);
    }

    public void func_75745_a(String name, WorldSavedData data) {
        if (data == null) {
            throw new RuntimeException("Can't set null data");
        }
        loaded.put(name, data);
    }
}
