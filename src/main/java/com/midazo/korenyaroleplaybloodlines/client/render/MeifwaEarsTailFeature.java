package com.midazo.korenyaroleplaybloodlines.client.render;

import com.midazo.korenyaroleplaybloodlines.admin.DeveloperAuth;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.EarTailColorMode;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * Renders Meifwa-specific additions on top of the player model:
 * ears following the head and a tail following the body with a gentle sway,
 * plus an optional bow on the tail.
 *
 * <p>The tail colour is either the player's custom colour or white.
 */
public class MeifwaEarsTailFeature implements IRaceModelFeature
{
    /**
     * Bound for the bow, whose colour comes only from setColor.
     */
    private static final ResourceLocation BLANK_TEXTURE =
        new ResourceLocation("korenyarp", "textures/model/blank.png");
    private static final ResourceLocation TAIL_TEXTURE =
        new ResourceLocation("korenyarp", "textures/model/meifwa_tail.png");
    private static final ResourceLocation EARS_TEXTURE =
        new ResourceLocation("korenyarp", "textures/model/meifwa_ears.png");
    private static final ResourceLocation TAIL_MESH_LOCATION =
        new ResourceLocation("korenyarp", "models/meifwa/tail_mesh.json");
    private static final ResourceLocation EARS_MESH_LOCATION =
        new ResourceLocation("korenyarp", "models/meifwa/ears_mesh.json");

    // All pivot coordinates are standard Minecraft model pixels (1/16th-of-a-block
    // units) and are converted to render units by dividing by 16 in renderAboutPivot.
    private static final float TAIL_PIVOT_X = 0f;
    /**
     * Pixels below the model origin; 12 px / 16 = 0.75 render units, and the ears' -8 px becomes
     * -0.5.
     */
    private static final float TAIL_PIVOT_Y = 12f;
    private static final float TAIL_PIVOT_Z = 2f;

    private static final float EARS_PIVOT_X = 0f;
    private static final float EARS_PIVOT_Y = -8f;
    private static final float EARS_PIVOT_Z = -1f;

    /**
     * ModelRenderer angles are in radians while GlStateManager rotations take degrees; 0.5 rad is
     * about 28.6 degrees.
     */
    private static final float RAD_TO_DEG = 180f / (float)Math.PI;

    /**
     * Loaded on first render and shared by all players. A failed load caches MeshData.EMPTY, which
     * is not null, so it is never retried.
     */
    private static MeshData tailMesh;
    private static MeshData earsMesh;

    @Override
    public boolean appliesTo(Race race)
    {
        return race == Race.MEIFWA;
    }

    @Override
    public void render(ModelPlayerKorenya model, EntityPlayer player, float ageInTicks, float scaleFactor)
    {
        // Only rendered for developers for now.
        if (!DeveloperAuth.isDeveloper(player)) return;

        ICharacterData data = CapabilityCharacterData.get(player);
        // Without character data, neither the ears, the tail nor the bow is drawn.
        if (data == null) return;

        if (tailMesh == null) tailMesh = MeshData.load(TAIL_MESH_LOCATION);
        if (earsMesh == null) earsMesh = MeshData.load(EARS_MESH_LOCATION);

        float earSize = data.getEarSizeMultiplier();
        float tailLength = data.getTailLengthMultiplier();
        int primaryColor = resolvePrimaryColor(data);

        // Subtle constant sway on top of whatever the body is doing.
        float tailSwayZ = 0.15f * (float)Math.sin(ageInTicks * 0.1f);
        // Tail follows the body's rotation, tilted back and swaying.
        float tailRotX = model.field_78115_e.field_78795_f + 0.5f + tailSwayZ * 0.3f;
        // Sway peaks at ±0.15 rad on Z and ±0.045 rad on X, on top of the fixed 0.5 rad back tilt,
        // and repeats every 2π/0.1 ≈ 63 ticks.
        float tailRotY = model.field_78115_e.field_78796_g;
        float tailRotZ = model.field_78115_e.field_78808_h + tailSwayZ;

        // ---- EARS: own texture, uniform ear-size scale ----
        bindTexture(EARS_TEXTURE);
        // Colour state carries over between draws, so the ears are reset to untinted white.
        setColor(0xFFFFFF);
        // The ears turn with the head about the head's own rotation point, as the head does, and
        // are scaled about their root on the head top.
        GlStateManager.func_179094_E();
        model.field_78116_c.func_78794_c(scaleFactor);
        renderAboutPivot(earsMesh, EARS_PIVOT_X, EARS_PIVOT_Y, EARS_PIVOT_Z,
            0f, 0f, 0f, earSize, earSize, earSize);
        GlStateManager.func_179121_F();

        // ---- TAIL: tinted with the primary colour, scaled in length only ----
        bindTexture(TAIL_TEXTURE);
        // The tint multiplies the tail texture; white leaves it unchanged.
        setColor(primaryColor);

        // Only Z is scaled, so tailLength stretches the tail without thickening it.
        renderAboutPivot(tailMesh, TAIL_PIVOT_X, TAIL_PIVOT_Y, TAIL_PIVOT_Z,
            tailRotX, tailRotY, tailRotZ, 1f, 1f, tailLength);

        // ---- TAIL BOW: same rotation and length as the tail, in its own colour ----
        if (data.isTailBowEnabled())
        {
            // The bow reuses the tail angles but turns about its own rotation point from the model
            // constructor, not the tail pivot.
            model.meifwaTailBow.field_78795_f = tailRotX;
            model.meifwaTailBow.field_78796_g = tailRotY;
            model.meifwaTailBow.field_78808_h = tailRotZ;

            bindTexture(BLANK_TEXTURE);
            setColor(data.getTailBowColor());
            // Push and pop keep the length scale from leaking into anything drawn after the bow.
            GlStateManager.func_179094_E();
            GlStateManager.func_179152_a(1f, 1f, tailLength);
            model.meifwaTailBow.func_78785_a(scaleFactor);
            GlStateManager.func_179121_F();
        }

        // Resets the tint so later rendering is not coloured by the last setColor.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    /**
     * Renders a mesh rotated about a pivot point given in model pixels,
     * applying Z, then Y, then X rotation, and the scale about the same pivot.
     */
    private static void renderAboutPivot(MeshData mesh,
                                         float pivotX, float pivotY, float pivotZ,
                                         float rotX, float rotY, float rotZ,
                                         float scaleX, float scaleY, float scaleZ)
    {
        GlStateManager.func_179094_E();

        GlStateManager.func_179109_b(pivotX / 16f, pivotY / 16f, pivotZ / 16f);
        // Called Z, Y, X; since each GL call post-multiplies, vertices are turned about X first,
        // then Y, then Z. Zero angles skip their call.
        if (rotZ != 0f) GlStateManager.func_179114_b(rotZ * RAD_TO_DEG, 0f, 0f, 1f);
        if (rotY != 0f) GlStateManager.func_179114_b(rotY * RAD_TO_DEG, 0f, 1f, 0f);
        if (rotX != 0f) GlStateManager.func_179114_b(rotX * RAD_TO_DEG, 1f, 0f, 0f);

        // Applied before translating back, so it scales about the pivot and the mesh's root stays
        // where it is.
        GlStateManager.func_179152_a(scaleX, scaleY, scaleZ);
        GlStateManager.func_179109_b(-pivotX / 16f, -pivotY / 16f, -pivotZ / 16f);

        // Debug marker cube, coloured differently for the ears and the tail.
        DebugMarker.renderCube(0.15f,
                              mesh == earsMesh ? 1f : 0f,
                              mesh == earsMesh ? 0f : 1f, 1f);

        MeshRenderer.render(mesh);

        GlStateManager.func_179121_F();
    }

    private static void setColor(int rgb)
    {
        // Alpha bits are ignored and alpha is always 1; for example 0xFF8000 gives (1.0, 0.502,
        // 0.0).
        float r = ((rgb >> 16) & 0xFF) / 255f;
        float g = ((rgb >> 8) & 0xFF) / 255f;
        float b = (rgb & 0xFF) / 255f;
        GlStateManager.func_179131_c(r, g, b, 1f);
    }

    private static int resolvePrimaryColor(ICharacterData data)
    {
        // Only CUSTOM mode uses the stored colour.
        if (data.getEarTailColorMode() == EarTailColorMode.CUSTOM)
            return data.getCustomPrimaryColor();
        // Other modes fall back to white.
        return 0xFFFFFF;
    }

    private static void bindTexture(ResourceLocation location)
    {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(location);
    }
}
