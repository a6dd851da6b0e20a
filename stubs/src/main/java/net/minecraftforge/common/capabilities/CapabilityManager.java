// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): registers capabilities and fills every @CapabilityInject
// static field of the classes the loader scanned (also of classes handed over later).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import net.minecraftforge.fml.common.FMLLog;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new LinkedHashMap<String, Capability<?>>();
    private final List<Class<?>> scanned = new ArrayList<Class<?>>();

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        if (type == null || storage == null || factory == null) {
            throw new IllegalArgumentException("Capability type, storage and factory must not be null");
        }
        String name = type.getName().intern();
        Capability<T> cap = new Capability<T>(name, storage, factory);
        List<Class<?>> classes;
        synchronized (this) {
            // A repeated type replaces the earlier capability and refills the fields, whereas
            // Forge 1.12.2 rejects the repeat.
            if (providers.containsKey(name)) {
                FMLLog.log.warn("Capability {} registered again; the new registration replaces the old one", name);
            }
            providers.put(name, cap);
            classes = new ArrayList<Class<?>>(scanned);
        }
        for (Class<?> c : classes) {
            inject(c, type, cap);
        }
    }

    /** Stand-in only: the loader hands over the classes it scanned; fields for capabilities already registered are filled now. */
    public void standinAddClasses(Collection<Class<?>> classes) {
        List<Capability<?>> caps;
        synchronized (this) {
            for (Class<?> c : classes) {
                if (!scanned.contains(c)) {
                    scanned.add(c);
                }
            }
            caps = new ArrayList<Capability<?>>(providers.values());
        }
        for (Class<?> c : classes) {
            for (Capability<?> cap : caps) {
                injectByName(c, cap);
            }
        }
    }

    private void inject(Class<?> holder, Class<?> type, Capability<?> cap) {
        injectMatching(holder, type.getName(), cap);
    }

    private void injectByName(Class<?> holder, Capability<?> cap) {
        injectMatching(holder, cap.getName(), cap);
    }

    private void injectMatching(Class<?> holder, String typeName, Capability<?> cap) {
        Field[] fields;
        try {
            fields = holder.getDeclaredFields();
        } catch (Throwable t) {
            // a class whose members refer to classes that are not present: nothing to fill
            return;
        }
        for (Field f : fields) {
            // Only fields are filled here; Forge also accepts @CapabilityInject on a static method
            // taking the Capability and calls it.
            CapabilityInject ann = f.getAnnotation(CapabilityInject.class);
            if (ann == null || !ann.value().getName().equals(typeName)) {
                continue;
            }
            if (!Modifier.isStatic(f.getModifiers())) {
                FMLLog.log.warn("Unable to inject capability {} into non-static field {}.{}", typeName, holder.getName(), f.getName());
                continue;
            }
            try {
                f.setAccessible(true);
                f.set(null, cap);
            } catch (Throwable e) {
                FMLLog.log.warn("Unable to inject capability " + typeName + " into " + holder.getName() + "." + f.getName(), e);
            }
        }
    }
}
