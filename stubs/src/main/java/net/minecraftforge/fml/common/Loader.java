// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): a small FML loader. It scans the class path under
// the mod's and the stand-in mods' packages (directories and jars), constructs each @Mod class, hands the scanned
// classes to CapabilityManager (for @CapabilityInject), and calls the mods' @Mod.EventHandler methods: pre-init, then
// the item registry event on the bus, init, post-init; later server-starting.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.ForgeRegistry;

public class Loader {

    private static final String[] SCANNED_PACKAGES = {"com/midazo", "de/maxhenkel", "de/teamlapen", "electroblob", "me/paulf", "noppes"};
    private static final Loader INSTANCE = new Loader();

    private static File gameDir = new File(".");
    private static final List<Class<?>> scannedClasses = new ArrayList<Class<?>>();
    private static final Map<String, Object> mods = new LinkedHashMap<String, Object>();
    private static String activeModId;

    private Loader() {
    }

    public static Loader instance() {
        return INSTANCE;
    }

    /** The game folder's "config" folder. */
    public File getConfigDir() {
        return new File(gameDir, "config");
    }

    // ------------------------------------------------------------------ stand-in host API

    /** Does what FML does for each @Mod class found: construct, pre-init, item registry event, init, post-init. */
    public static void standinLoadMods(File gameDirectory, boolean client) {
        FMLLog.log.info("Stand-in loader: loading mods from the class path ({} side)", client ? "client" : "server");
        Side side = client ? Side.CLIENT : Side.SERVER;
        synchronized (Loader.class) {
            gameDir = gameDirectory;
            mods.clear();
        }
        FMLCommonHandler.instance().standinSetSide(side);
        File configDir = INSTANCE.getConfigDir();
        if (!configDir.exists()) {
            configDir.mkdirs();
        }

        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) {
            cl = Loader.class.getClassLoader();
        }
        List<Class<?>> classes = new ArrayList<Class<?>>();
        // Mods are constructed and dispatched in sorted class-name order, because scanClassNames
        // returns a TreeSet and mods keeps insertion order. Forge sorts mods by their declared
        // dependencies, so here a mod that needs another to load first gets no such guarantee.
        for (String name : scanClassNames(cl)) {
            try {
                classes.add(Class.forName(name, false, cl));
            } catch (Throwable t) {
                // a class that cannot be loaded here (missing dependency): skipped, as it is never used
            }
        }
        synchronized (Loader.class) {
            scannedClasses.clear();
            scannedClasses.addAll(classes);
        }
        CapabilityManager.INSTANCE.standinAddClasses(classes);

        // construct every @Mod class
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) {
                continue;
            }
            try {
                Constructor<?> ctor = c.getDeclaredConstructor();
                ctor.setAccessible(true);
                activeModId = mod.modid();
                Object instance = ctor.newInstance();
                synchronized (Loader.class) {
                    mods.put(mod.modid(), instance);
                }
                FMLLog.log.info("Stand-in loader: constructed mod {} ({})", mod.modid(), c.getName());
            } catch (InvocationTargetException e) {
                throw fail("Could not construct mod " + c.getName(), e.getCause());
            } catch (Exception e) {
                throw fail("Could not construct mod " + c.getName(), e);
            } finally {
                activeModId = null;
            }
        }

        for (Map.Entry<String, Object> m : modList()) {
            dispatch(m.getKey(), m.getValue(), new FMLPreInitializationEvent(configDir, m.getKey()));
        }

        // Only the item registry is built, and only its Register event is posted; each added item
        // goes straight into Item.field_150901_e through the callback. Forge posts a Register
        // event for every registry, blocks before items, so block handlers never run here.
        ForgeRegistry<Item> itemRegistry = new ForgeRegistry<Item>(Item.class, new ForgeRegistry.AddCallback<Item>() {
            @Override
            public void onAdd(Item item) {
                Item.field_150901_e.func_82595_a(item.getRegistryName(), item);
            }
        });
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<Item>(new ResourceLocation("minecraft", "items"), itemRegistry));

        for (Map.Entry<String, Object> m : modList()) {
            dispatch(m.getKey(), m.getValue(), new FMLInitializationEvent());
        }
        for (Map.Entry<String, Object> m : modList()) {
            dispatch(m.getKey(), m.getValue(), new FMLPostInitializationEvent());
        }
        FMLLog.log.info("Stand-in loader: {} mod(s) loaded", Integer.valueOf(modList().size()));
    }

    /** Calls every mod's @Mod.EventHandler methods that take FMLServerStartingEvent (commands get registered here). */
    public static void standinServerStarting(MinecraftServer server) {
        FMLCommonHandler.instance().standinSetServer(server);
        for (Map.Entry<String, Object> m : modList()) {
            dispatch(m.getKey(), m.getValue(), new FMLServerStartingEvent(server));
        }
    }

    /** The classes scanned under the mod's and the stand-in mods' packages by the last standinLoadMods. */
    public static synchronized List<Class<?>> standinModClasses() {
        return Collections.unmodifiableList(new ArrayList<Class<?>>(scannedClasses));
    }

    /** The mod whose code the loader is running right now (null outside of mod construction and lifecycle events). */
    public static String standinActiveModId() {
        return activeModId;
    }

    // ------------------------------------------------------------------ internals

    private static synchronized List<Map.Entry<String, Object>> modList() {
        return new ArrayList<Map.Entry<String, Object>>(mods.entrySet());
    }

    /**
     * Loading stops at the first error: an Error is thrown here, and a RuntimeException (or a
     * checked cause wrapped in one) is returned for the caller to throw. Forge instead gathers the
     * errors of all mods in a lifecycle state before stopping.
     */
    private static RuntimeException fail(String message, Throwable cause) {
        FMLLog.log.error(message, cause);
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException(message, cause);
    }

    private static void dispatch(String modid, Object mod, FMLEvent event) {
        List<Method> handlers = new ArrayList<Method>();
        for (Class<?> k = mod.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isInstance(event)) {
                    handlers.add(m);
                }
            }
        }
        for (Method m : handlers) {
            activeModId = modid;
            try {
                m.setAccessible(true);
                m.invoke(Modifier.isStatic(m.getModifiers()) ? null : mod, event);
            } catch (InvocationTargetException e) {
                throw fail("Mod " + modid + " failed in " + m.getName() + "(" + event.description() + ")", e.getCause());
            } catch (IllegalAccessException e) {
                throw fail("Could not call " + m, e);
            } finally {
                activeModId = null;
            }
        }
    }

    private static Set<String> scanClassNames(ClassLoader cl) {
        Set<String> names = new TreeSet<String>();
        Set<String> seenRoots = new TreeSet<String>();
        // Mods are found only under the fixed package roots in SCANNED_PACKAGES, first through
        // getResources and then through each java.class.path entry, and seenRoots keeps a root
        // from being walked twice. Forge instead discovers @Mod classes in the mods folder and on
        // the class path by annotation scan.
        for (String pkg : SCANNED_PACKAGES) {
            try {
                Enumeration<URL> urls = cl.getResources(pkg);
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    if ("file".equals(url.getProtocol())) {
                        File dir;
                        try {
                            dir = new File(url.toURI());
                        } catch (Exception e) {
                            dir = new File(url.getPath());
                        }
                        if (seenRoots.add(dir.getAbsolutePath())) {
                            walk(dir, pkg.replace('/', '.'), names);
                        }
                    } else if ("jar".equals(url.getProtocol())) {
                        URLConnection conn = url.openConnection();
                        if (conn instanceof JarURLConnection) {
                            conn.setUseCaches(false);
                            JarFile jar = ((JarURLConnection) conn).getJarFile();
                            try {
                                if (seenRoots.add(jar.getName() + "!" + pkg)) {
                                    scanJar(jar, pkg, names);
                                }
                            } finally {
                                jar.close();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                FMLLog.log.warn("Stand-in loader: could not scan " + pkg, e);
            }
        }
        // also the plain class path entries (jars without directory entries)
        String cp = System.getProperty("java.class.path", "");
        for (String entry : cp.split(File.pathSeparator)) {
            if (entry.isEmpty()) {
                continue;
            }
            File f = new File(entry);
            for (String pkg : SCANNED_PACKAGES) {
                if (f.isDirectory()) {
                    File dir = new File(f, pkg);
                    if (dir.isDirectory() && seenRoots.add(dir.getAbsolutePath())) {
                        walk(dir, pkg.replace('/', '.'), names);
                    }
                } else if (f.isFile() && f.getName().endsWith(".jar")) {
                    try {
                        JarFile jar = new JarFile(f);
                        try {
                            if (seenRoots.add(jar.getName() + "!" + pkg)) {
                                scanJar(jar, pkg, names);
                            }
                        } finally {
                            jar.close();
                        }
                    } catch (IOException e) {
                        // not readable as a jar: skipped
                    }
                }
            }
        }
        return names;
    }

    private static void walk(File dir, String pkg, Set<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                walk(f, pkg + "." + f.getName(), names);
            } else if (f.getName().endsWith(".class")) {
                addClassName(pkg + "." + f.getName().substring(0, f.getName().length() - 6), names);
            }
        }
    }

    private static void scanJar(JarFile jar, String pkg, Set<String> names) {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            String n = entries.nextElement().getName();
            if (n.startsWith(pkg + "/") && n.endsWith(".class")) {
                addClassName(n.substring(0, n.length() - 6).replace('/', '.'), names);
            }
        }
    }

    private static void addClassName(String name, Set<String> names) {
        if (name.endsWith("package-info") || name.endsWith("module-info")) {
            return;
        }
        names.add(name);
    }
}
