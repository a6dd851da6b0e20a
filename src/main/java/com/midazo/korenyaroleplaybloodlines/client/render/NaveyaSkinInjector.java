package com.midazo.korenyaroleplaybloodlines.client.render;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.midazo.korenyaroleplaybloodlines.admin.DeveloperAuth;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Swaps in a dedicated skin texture for developer players and forces
 * the slim arm model for them.
 */
public final class NaveyaSkinInjector
{
    /**
     * Written into the player's texture map in place of the loaded skin.
     */
    private static final ResourceLocation NAVEYA_SKIN_DEFAULT =
        new ResourceLocation("korenyarp", "textures/skins/orlen_vask.png");
    private static final ResourceLocation NAVEYA_SKIN_ACTIVE =
        new ResourceLocation("korenyarp", "textures/skins/orlen_vask_active.png");

    /** How often (in client ticks) to re-apply the patched skin (20 ticks ~= every 1s). */
    private static final int RECHECK_INTERVAL_TICKS = 20;

    /** Profile key -> the skin texture last written for that profile. */
    private static final Map<String, ResourceLocation> PATCHED_PROFILE_SKINS = new ConcurrentHashMap<>();

    /** Lazily resolved texture map field of NetworkPlayerInfo. */
    private static Field texturesField;
    /**
     * Both fields are resolved once; success and failure are cached for the rest of the session.
     */
    private static boolean fieldLookupFailed = false;

    /** Lazily resolved skin-type field of NetworkPlayerInfo. */
    private static Field skinTypeField;
    private static boolean skinTypeFieldLookupFailed = false;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event)
    {
        // Runs only in the END phase, so each tick is handled once.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null || mc.func_147114_u() == null) return;
        // Uses the local player's age, so all developers are rechecked together every 20 ticks,
        // including tick 0.
        if (mc.field_71439_g.field_70173_aa % RECHECK_INTERVAL_TICKS != 0) return;

        for (EntityPlayer player : mc.field_71441_e.field_73010_i)
        {
            if (!DeveloperAuth.isDeveloper(player)) continue;

            NetworkPlayerInfo playerInfo =
                mc.func_147114_u().func_175102_a(player.func_146103_bH().getId());
            // Players with no entry in the connection's player list are skipped.
            if (playerInfo != null)
            {
                patch(playerInfo, player);
                // Re-applied periodically in case the skin type gets reset.
                forceSlimModel(playerInfo);
            }
        }
    }

    /**
     * Replaces the cached skin texture for this player with the dedicated one.
     */
    private static void patch(NetworkPlayerInfo info, EntityPlayer player)
    {
        // Key by profile id, or by name when there is no id.
        String key = info.func_178845_a().getId() != null
            ? info.func_178845_a().getId().toString()
            : info.func_178845_a().getName();
        Map<MinecraftProfileTexture.Type, ResourceLocation> textures = getTexturesMap(info);
        if (textures == null) return;

        ResourceLocation current = textures.get(MinecraftProfileTexture.Type.SKIN);
        // Waits until a skin has been loaded, unless this profile was patched before and its entry
        // has since gone.
        if (current == null && !PATCHED_PROFILE_SKINS.containsKey(key)) return;

        ResourceLocation desired = desiredSkinFor(player);

        // Already correct - nothing to do.
        if (desired.equals(current) && desired.equals(PATCHED_PROFILE_SKINS.get(key))) return;

        // Writes into the player info's own map, so the game's skin lookup now returns the
        // dedicated texture.
        textures.put(MinecraftProfileTexture.Type.SKIN, desired);
        PATCHED_PROFILE_SKINS.put(key, desired);
    }

    private static ResourceLocation desiredSkinFor(EntityPlayer player)
    {
        ICharacterData data = CapabilityCharacterData.get(player);
        // No character data means the default skin.
        return data != null && (data.isFeedingEnabled() || data.isTurnModeEnabled()) ? NAVEYA_SKIN_ACTIVE : NAVEYA_SKIN_DEFAULT;
    }

    /**
     * Sets the player's skin type to "slim" via reflection.
     */
    private static void forceSlimModel(NetworkPlayerInfo info)
    {
        Field field = resolveSkinTypeField(info);
        if (field == null) return;

        try
        {
            // Writes only when the value differs.
            if (!"slim".equals(field.get(info)))
            {
                field.set(info, "slim");
            }
        }
        catch (Exception e)
        {
            // Ignored; the override simply doesn't apply.
        }
    }

    /**
     * Finds the skin-type field: first by its name in the game, 'field_178863_g', then by looking
     * for a String field holding the current skin type.
     */
    private static Field resolveSkinTypeField(NetworkPlayerInfo info)
    {
        // A cached failure returns null here without searching again.
        if (skinTypeField != null || skinTypeFieldLookupFailed) return skinTypeField;

        try
        {
            Field named = NetworkPlayerInfo.class.getDeclaredField("field_178863_g");
            named.setAccessible(true);
            skinTypeField = named;
            return skinTypeField;
        }
        catch (Exception e) { /* fall through to heuristic */ }

        // Takes the first String field whose value equals the current skin type; a null current
        // value matches nothing.
        String currentValue = info.func_178851_f();
        for (Field field : NetworkPlayerInfo.class.getDeclaredFields())
        {
            if (!(field.getType() == String.class)) continue;
            try
            {
                field.setAccessible(true);
                Object value = field.get(info);
                if (currentValue != null && currentValue.equals(value))
                {
                    skinTypeField = field;
                    return skinTypeField;
                }
            }
            catch (Exception ignored) { /* Next field */ }
        }

        // Permanent for the session; the slim override is then skipped every tick.
        skinTypeFieldLookupFailed = true;
        FMLLog.log.error("[Korenya] Could not locate NetworkPlayerInfo's skin-type field; slim-arm override may not apply.");
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<MinecraftProfileTexture.Type, ResourceLocation> getTexturesMap(NetworkPlayerInfo info)
    {
        Field field = resolveField();
        if (field == null) return null;
        try
        {
            Object value = field.get(info);
            // A field that is not a Map, or cannot be read, yields null and the skin patch is
            // skipped.
            return value instanceof Map ? (Map<MinecraftProfileTexture.Type, ResourceLocation>)value : null;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Finds the texture map field: first by the name 'playerTexturesMap', then by
     * looking for a Map field whose generic type names MinecraftProfileTexture and ResourceLocation.
     */
    private static Field resolveField()
    {
        // A cached failure returns null here without searching again.
        if (texturesField != null || fieldLookupFailed) return texturesField;

        // Try named lookup first
        try
        {
            Field named = NetworkPlayerInfo.class.getDeclaredField("playerTexturesMap");
            named.setAccessible(true);
            texturesField = named;
            return texturesField;
        }
        catch (Exception e) { /* fall through to heuristic */ }

        // Heuristic fallback: find the field whose generic type names the
        // Type->ResourceLocation map.
        for (Field field : NetworkPlayerInfo.class.getDeclaredFields())
        {
            if (!Map.class.isAssignableFrom(field.getType())) continue;
            // Needs the field's generic signature; a raw Map type has no type names to match.
            String generic = field.getGenericType().toString();
            if (generic.contains("MinecraftProfileTexture") && generic.contains("ResourceLocation"))
            {
                field.setAccessible(true);
                texturesField = field;
                return texturesField;
            }
        }

        fieldLookupFailed = true;
        FMLLog.log.error("[Korenya] Could not locate NetworkPlayerInfo's texture map field; Orlen's skin override may not apply over MorePlayerModels.");
        return null;
    }
}
