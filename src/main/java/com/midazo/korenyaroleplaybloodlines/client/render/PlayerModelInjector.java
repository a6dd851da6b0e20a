package com.midazo.korenyaroleplaybloodlines.client.render;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraftforge.fml.common.FMLLog;

/**
 * Swaps the two default player renderers (Steve and Alex) for
 * {@link RenderPlayerKorenya}, so every player character gets the mod's
 * custom model and pose animations.
 */
public final class PlayerModelInjector
{
    private PlayerModelInjector() {}

    /**
     * Swaps both skin-map entries in place. Any exception is logged and stops the swap, so the
     * manager keeps whichever renderers the map held at that moment.
     */
    public static void inject()
    {
        try
        {
            RenderManager manager = Minecraft.func_71410_x().func_175598_ae();
            // Returns the manager's own map object, so the puts below change which renderer the
            // manager uses.
            Map<String, RenderPlayer> skinMap = findSkinMap(manager);

            if (skinMap == null)
            {
                FMLLog.log.error("[{}] Could not locate the render manager's mutable skin map; falling back to vanilla poses.", "korenyarp");
                return;
            }

            // A missing key gives null here, and copyLayers then copies nothing for that skin
            // type.
            RenderPlayer oldDefault = skinMap.get("default");
            RenderPlayer oldSlim = skinMap.get("slim");

            RenderPlayerKorenya newDefault = new RenderPlayerKorenya(manager, false);
            RenderPlayerKorenya newSlim = new RenderPlayerKorenya(manager, true);

            // Each layer of the old renderer whose class the new renderer's own constructor has not
            // already added is appended after those. Layers other mods put on the old renderer are
            // carried over this way; the game's own are not added twice.
            copyLayers(oldDefault, newDefault);
            copyLayers(oldSlim, newSlim);

            skinMap.put("default", newDefault);
            skinMap.put("slim", newSlim);
        }
        catch (Exception e)
        {
            FMLLog.log.error("[{}] Could not install custom player renderer; falling back to vanilla poses.", "korenyarp", e);
        }
    }

    /**
     * If the old renderer is null or its list can't be found, the new renderer keeps only its own
     * layers. An exception mid-loop leaves the layers added so far in place.
     */
    private static void copyLayers(RenderPlayer oldRenderer, RenderPlayerKorenya newRenderer)
    {
        if (oldRenderer == null)
        {
            return;
        }

        try
        {
            List<LayerRenderer> layers = findLayerList(oldRenderer);

            if (layers == null)
            {
                return;
            }

            List<Class<?>> ownClasses = new ArrayList<Class<?>>();
            for (LayerRenderer layer : findLayerList(newRenderer))
            {
                ownClasses.add(layer.getClass());
            }

            for (LayerRenderer layer : layers)
            {
                if (!ownClasses.contains(layer.getClass()))
                {
                    newRenderer.func_177094_a(layer);
                }
            }
        }
        catch (Exception e)
        {
            FMLLog.log.error("[{}] Could not copy other mods' render layers (wings, capes, etc.) onto the custom player renderer - those effects may not render.", "korenyarp", e);
        }
    }

    /**
     * Returns the renderer's own list object, or null if no List field on RenderLivingBase holds a
     * value.
     */
    private static List<LayerRenderer> findLayerList(RenderPlayer renderer)
    {
        // Fast path: try the well-known deobfuscated name first.
        try
        {
            Field named = RenderLivingBase.class.getDeclaredField("layerRenderers");
            named.setAccessible(true);
            Object value = named.get(renderer);

            if (value instanceof List)
            {
                @SuppressWarnings("unchecked")
                List<LayerRenderer> layers = (List<LayerRenderer>) value;
                return layers;
            }
        }
        catch (Exception ignored)
        {
            // Fall through to generic scan, e.g. if obfuscated names are in use.
        }

        // getDeclaredFields has no guaranteed order, so the first non-null List field found is
        // taken as the layer list.
        for (Field field : RenderLivingBase.class.getDeclaredFields())
        {
            if (!List.class.isAssignableFrom(field.getType()))
            {
                continue;
            }

            try
            {
                field.setAccessible(true);
                Object value = field.get(renderer);

                if (value instanceof List)
                {
                    @SuppressWarnings("unchecked")
                    List<LayerRenderer> layers = (List<LayerRenderer>) value;
                    return layers;
                }
            }
            catch (Exception ignored)
            {
                // Try next field.
            }
        }

        return null;
    }

    /**
     * Only fields declared directly on the manager's runtime class are scanned, not its
     * superclasses. The cast is checked only through the "default" entry; other keys and values
     * are not checked.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, RenderPlayer> findSkinMap(RenderManager renderManager)
    {
        // Locate the skin-type -> renderer map by scanning for a Map field
        // whose "default" entry is a RenderPlayer.
        for (Field field : renderManager.getClass().getDeclaredFields())
        {
            if (!Map.class.isAssignableFrom(field.getType()))
            {
                continue;
            }

            try
            {
                field.setAccessible(true);
                Object value = field.get(renderManager);

                if (!(value instanceof Map))
                {
                    continue;
                }

                Map<?, ?> candidate = (Map<?, ?>) value;

                if (candidate.get("default") instanceof RenderPlayer)
                {
                    return (Map<String, RenderPlayer>) candidate;
                }
            }
            catch (Exception ignored)
            {
                // Keep searching other fields.
            }
        }

        return null;
    }
}
