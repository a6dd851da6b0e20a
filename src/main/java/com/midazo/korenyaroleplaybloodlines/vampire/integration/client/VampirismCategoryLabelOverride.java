package com.midazo.korenyaroleplaybloodlines.vampire.integration.client;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.resources.LanguageManager;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Replaces Vampirism's own "Vampirism" category label in the controls screen
 * with "Vampire".
 *
 * <p>Finds the live, already-loaded translation map containing Vampirism's
 * category key by reflectively walking the current {@link LanguageManager}
 * (falling back to {@link I18n}'s static fields), then overwrites that single
 * translation entry.
 */
@SideOnly(Side.CLIENT)
public final class VampirismCategoryLabelOverride {

    private static final String CATEGORY_KEY = "keys.vampirism.category";
    private static final String OVERRIDE_TEXT = "Vampire";
    private static final int MAX_DEPTH = 3;

    /**
     * Map from the last successful discovery, reused until it no longer contains the category key.
     */
    private static Map<String, String> cachedMap;
    /**
     * Set on the first failure and never reset, so at most one warning is logged.
     */
    private static boolean loggedFailure = false;

    public static void applyOverride() {
        try {
            Map<String, String> map = cachedMap;
            if (map == null || !map.containsKey(CATEGORY_KEY)) {
                // The cached reference is missing or stale: re-discover it.
                // cachedMap is only set after a successful discovery, so a
                // failed discovery is retried the next time this runs.
                map = findLanguageMap();
                if (map == null) {
                    throw new IllegalStateException(
                            "No live translation map found containing " + CATEGORY_KEY);
                }
                cachedMap = map;
            }
            // The entry is overwritten in place, so the override lasts only until that map is
            // reloaded or replaced.
            map.put(CATEGORY_KEY, OVERRIDE_TEXT);
        } catch (Exception e) {
            if (!loggedFailure) {
                loggedFailure = true;
                // Warn only once per run rather than every time the screen opens.
                FMLLog.log.warn("[Korenya] Could not override the Vampirism Controls " +
                        "category label - it will keep showing Vampirism's own " +
                        "\"Vampirism\" text instead of \"Vampire\".", e);
            }
        }
    }

    @SubscribeEvent
    public void onGuiOpen(GuiScreenEvent.InitGuiEvent.Post event) {
        // Runs on every init of the controls screen, so a reload that drops the override is put
        // back the next time it opens.
        if (event.getGui() instanceof GuiControls) {
            applyOverride();
        }
    }

    /**
     * Finds the live translation map containing {@link #CATEGORY_KEY}. Tries
     * the current Minecraft {@link LanguageManager} first, then falls back to
     * scanning {@link I18n}'s own static fields. Returns {@code null} if
     * neither contains it.
     */
    private static Map<String, String> findLanguageMap() {
        // Identity-based so objects with custom equals/hashCode are each visited once and
        // reference cycles end the walk.
        Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

        Minecraft mc = Minecraft.func_71410_x();
        LanguageManager languageManager = mc.func_135016_M();

        // The language manager is depth 0; objects up to MAX_DEPTH (3) references below it are
        // scanned.
        Map<String, String> result = searchObject(languageManager, 0, visited);
        if (result != null) {
            return result;
        }

        // Fallback: scan I18n's static fields.
        return scanFields(I18n.class, null, 0, visited);
    }

    private static Map<String, String> searchObject(Object target, int depth, Set<Object> visited) {
        // A null, too-deep or already-seen object ends this branch.
        if (target == null || depth > MAX_DEPTH || !visited.add(target)) {
            return null;
        }
        Class<?> cls = target.getClass();
        // Superclasses are walked too, since getDeclaredFields returns only the fields declared on
        // one class.
        while (cls != null) {
            Map<String, String> result = scanFields(cls, target, depth, visited);
            if (result != null) {
                return result;
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    private static Map<String, String> scanFields(Class<?> cls, Object target, int depth, Set<Object> visited) {
        for (Field f : cls.getDeclaredFields()) {
            try {
                // Fields are matched by their values, not their names.
                // Without an instance only static fields can be read.
                if (target == null && !Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                Object value = f.get(target);
                if (value == null) {
                    continue;
                }

                // The first map holding the key wins. If several match, field declaration order,
                // which Java leaves unspecified, decides which one.
                if (value instanceof Map && ((Map<?, ?>) value).containsKey(CATEGORY_KEY)) {
                    @SuppressWarnings("unchecked")
                    Map<String, String> found = (Map<String, String>) value;
                    return found;
                }

                // A map without the key is descended into only if its class is a Minecraft or
                // Forge class.
                if (depth < MAX_DEPTH) {
                    // Avoid wandering into unrelated JDK/library internals by only
                    // following fields from Minecraft's or Forge's own classes.
                    String name = value.getClass().getName();
                    if (name.startsWith("net.minecraft.") || name.startsWith("net.minecraftforge.")) {
                        Map<String, String> result = searchObject(value, depth + 1, visited);
                        if (result != null) {
                            return result;
                        }
                    }
                }
            } catch (Exception ignored) {
                // Unreadable/inaccessible field - skip it rather than failing.
            }
        }
        return null;
    }
}
