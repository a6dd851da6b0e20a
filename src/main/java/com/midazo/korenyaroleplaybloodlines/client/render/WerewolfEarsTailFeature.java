package com.midazo.korenyaroleplaybloodlines.client.render;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.EarTailColorMode;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * Renders werewolf ears and a tail. The ears are drawn white; the tail
 * uses the player's custom primary color in CUSTOM color mode, white
 * otherwise.
 */
public class WerewolfEarsTailFeature implements IRaceModelFeature
{
    private static final ResourceLocation BLANK_TEXTURE = new ResourceLocation("korenyarp", "textures/model/blank.png");
    private static final ResourceLocation TAIL_TEXTURE = new ResourceLocation("korenyarp", "textures/model/werewolf_tail.png");
    private static final ResourceLocation EARS_TEXTURE = new ResourceLocation("korenyarp", "textures/model/werewolf_ears.png");

    private static final ResourceLocation TAIL_MESH_LOCATION = new ResourceLocation("korenyarp", "models/werewolf/tail_mesh.json");
    private static final ResourceLocation EARS_MESH_LOCATION = new ResourceLocation("korenyarp", "models/werewolf/ears_mesh.json");

    // Pivot positions (model pixel units).
    private static final float TAIL_PIVOT_X = 0f;
    private static final float TAIL_PIVOT_Y = 12f;
    private static final float TAIL_PIVOT_Z = 2f;

    private static final float EARS_PIVOT_X = 0f;
    private static final float EARS_PIVOT_Y = -8f;
    private static final float EARS_PIVOT_Z = -1f;

    private static final float RAD_TO_DEG = 180F / (float) Math.PI;

    /**
     * Shared by every player and loaded lazily. If a load leaves a field null, it is attempted
     * again on the next render.
     */
    private static MeshData tailMesh;
    private static MeshData earsMesh;

    @Override
    public boolean appliesTo(Race race)
    {
        return race == Race.WEREWOLF;
    }

    @Override
    public void render(ModelPlayerKorenya model, EntityPlayer player, float ageInTicks, float scaleFactor)
    {
        // With no character data, nothing is drawn.
        ICharacterData data = CapabilityCharacterData.get(player);

        if (data == null)
        {
            return;
        }

        ensureMeshesLoaded();

        float earSize = data.getEarSizeMultiplier();
        float tailLength = data.getTailLengthMultiplier();
        int primaryColor = resolvePrimaryColor(data);

        // Sway stays within -0.15..0.15 rad, repeating about every 62.8 ticks. The tail's roll
        // gets the full sway, but its pitch gets only 0.3 of it (within 0.045), on top of the body
        // pitch plus 0.5.
        float sway = (float) Math.sin(ageInTicks * 0.1F) * 0.15F;
        float tailRotX = model.field_78115_e.field_78795_f + 0.5F + sway * 0.3F;
        float tailRotY = model.field_78115_e.field_78796_g;
        float tailRotZ = model.field_78115_e.field_78808_h + sway;

        bindTexture(EARS_TEXTURE);
        setColor(0xFFFFFF);
        // The ears turn with the head about the head's own rotation point, as the head does, and
        // are scaled evenly on all three axes by the ear size multiplier about their root.
        GlStateManager.func_179094_E();
        model.field_78116_c.func_78794_c(scaleFactor);
        renderAboutPivot(earsMesh, EARS_PIVOT_X, EARS_PIVOT_Y, EARS_PIVOT_Z, 0f, 0f, 0f, earSize, earSize, earSize);
        GlStateManager.func_179121_F();
        
        bindTexture(TAIL_TEXTURE);
        setColor(primaryColor);
        // Only Z is scaled, so the length multiplier stretches the tail without thickening it.
        renderAboutPivot(tailMesh, TAIL_PIVOT_X, TAIL_PIVOT_Y, TAIL_PIVOT_Z, tailRotX, tailRotY, tailRotZ, 1f, 1f, tailLength);

        // Resets the tint so that later rendering isn't colored by the tail color.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
    }

    /**
     * Rotates about a pivot point (model pixel units) rather than about the
     * mesh's own origin. Transform order: translate to pivot, rotate (Z,
     * then Y, then X), scale, then translate back.
     */
    private static void renderAboutPivot(MeshData mesh, float pivotX, float pivotY, float pivotZ, float rotX, float rotY, float rotZ, float scaleX, float scaleY, float scaleZ)
    {
        // Pivots are in model pixels; dividing by 16 converts them to blocks, e.g. tail Y 12 ->
        // 0.75. Angles arrive in radians and are converted to degrees. The push/pop pair leaves
        // the caller's matrix unchanged.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(pivotX / 16F, pivotY / 16F, pivotZ / 16F);
        
        // Zero angles are skipped. Because GL multiplies each rotation onto the current matrix,
        // the X rotation issued last acts on the mesh first. Swapping the order changes the
        // result.
        if (rotZ != 0f)
        {
            GlStateManager.func_179114_b(rotZ * RAD_TO_DEG, 0, 0, 1);
        }
        
        if (rotY != 0f)
        {
            GlStateManager.func_179114_b(rotY * RAD_TO_DEG, 0, 1, 0);
        }
        
        if (rotX != 0f)
        {
            GlStateManager.func_179114_b(rotX * RAD_TO_DEG, 1, 0, 0);
        }
        
        // Scaling comes before the translate back, so it acts about the pivot and the mesh's root
        // stays where it is.
        GlStateManager.func_179152_a(scaleX, scaleY, scaleZ);
        GlStateManager.func_179109_b(-pivotX / 16F, -pivotY / 16F, -pivotZ / 16F);
        DebugMarker.renderCube(0.15f, (mesh == earsMesh) ? 1f : 0f, 1f, (mesh == earsMesh) ? 0f : 1f); // Debug cube, colored per mesh
        MeshRenderer.render(mesh);
        GlStateManager.func_179121_F();
    }

    private static void setColor(int rgb)
    {
        // For example, 0xFF8000 gives r = 1.0, g is about 0.502, and b = 0.
        float r = ((rgb >> 16) & 0xFF) / 255F;
        float g = ((rgb >> 8) & 0xFF) / 255F;
        float b = (rgb & 0xFF) / 255F;
        GlStateManager.func_179131_c(r, g, b, 1F);
    }

    private static int resolvePrimaryColor(ICharacterData data)
    {
        // Only CUSTOM mode uses the player's color.
        if (data.getEarTailColorMode() == EarTailColorMode.CUSTOM)
        {
            return data.getCustomPrimaryColor();
        }
        
        // White multiplies the texture by 1, leaving its colors unchanged.
        return 0xFFFFFF;
    }

    private static void bindTexture(ResourceLocation location)
    {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(location);
    }

    
    private static void ensureMeshesLoaded()
    {
        if (tailMesh == null)
        {
            tailMesh = MeshData.load(TAIL_MESH_LOCATION);
        }
        if (earsMesh == null)
        {
            earsMesh = MeshData.load(EARS_MESH_LOCATION);
        }
    }
}
