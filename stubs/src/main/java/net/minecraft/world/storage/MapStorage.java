// Stand-in for Minecraft 1.12.2 (not the real game): a world's saved-data objects, kept in memory by name.
// func_75744_a "saves" dirty data into an in-memory NBT copy; data set again later is read back from it.
package net.minecraft.world.storage;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
    private final Map<String, WorldSavedData> loaded = new LinkedHashMap<String, WorldSavedData>();
    private final Map<String, NBTTagCompound> saved = new LinkedHashMap<String, NBTTagCompound>();

    /** The data under the name; when only a saved copy exists, a new instance of the class is created from it. */
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String name) {
        WorldSavedData data = loaded.get(name);
        if (data != null) {
            return data;
        }
        NBTTagCompound nbt = saved.get(name);
        if (nbt == null) {
            return null;
        }
        try {
            data = clazz.getConstructor(String.class).newInstance(name);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to instantiate " + clazz, e);
        }
        data.func_76184_a(nbt);
        loaded.put(name, data);
        return data;
    }

    public void func_75745_a(String name, WorldSavedData data) {
        if (data == null) {
            throw new RuntimeException("Can't set null data");
        }
        loaded.put(name, data);
    }

    /** Writes every dirty object to its saved copy and clears its dirty flag. */
    public void func_75744_a() {
        for (Map.Entry<String, WorldSavedData> e : loaded.entrySet()) {
            if (e.getValue().func_76188_b()) {
                saved.put(e.getKey(), e.getValue().func_189551_b(new NBTTagCompound()));
                e.getValue().func_76186_a(false);
            }
        }
    }

    /** Stand-in: the saved NBT copy of the named data (null if never saved). */
    public NBTTagCompound standinSavedCopy(String name) {
        return saved.get(name);
    }
}
