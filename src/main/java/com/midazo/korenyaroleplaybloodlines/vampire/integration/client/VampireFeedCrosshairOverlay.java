package com.midazo.korenyaroleplaybloodlines.vampire.integration.client;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbilityManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Replaces the vanilla crosshair with Vampirism's fang icon whenever a
 * Vampire-like character with feeding enabled is looking at a valid feeding
 * target within range. This is purely a visual hint; it never triggers the
 * feed itself.
 *
 * <p>A valid target is a living, non-undead entity other than the player
 * itself; another player additionally needs a character and must not be in
 * the middle of being turned.
 */
public final class VampireFeedCrosshairOverlay extends Gui {

    /**
     * Vampirism's icon sheet; renderFangs draws its 16x10 region at u=27, v=0.
     */
    private static final ResourceLocation VAMPIRISM_ICONS =
            new ResourceLocation("vampirism", "textures/gui/icons.png");

    @SubscribeEvent
    public void onRenderCrosshair(RenderGameOverlayEvent.Pre event) {
        // Only the crosshair element is replaced; every other overlay element passes through
        // untouched.
        if (event.getType() != RenderGameOverlayEvent.ElementType.CROSSHAIRS) {
            return;
        }

        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        if (player == null) {
            return;
        }

        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null
                || !VampireAbilityManager.isVampireLike(data)
                || !data.isFeedingEnabled()) {
            // Not a Vampire-like character, or feeding is disabled: leave the
            // vanilla crosshair alone.
            return;
        }

        RayTraceResult trace = mc.field_71476_x;
        // Block hits and misses keep the vanilla crosshair.
        if (trace == null
                || trace.field_72313_a != RayTraceResult.Type.ENTITY
                || trace.field_72308_g == null) {
            return;
        }
        if (!(trace.field_72308_g instanceof EntityLivingBase)) {
            return;
        }

        EntityLivingBase target = (EntityLivingBase) trace.field_72308_g;
        // Targets more than 2.0 blocks away keep the vanilla crosshair; exactly 2.0 still shows
        // the fangs.
        if (player.func_70032_d(target) > VampireAbilityManager.INTERACT_RANGE) {
            return;
        }

        if (!isValidFeedTarget(player, target)) {
            return;
        }

        renderFangs(mc, event.getResolution().func_78326_a(), event.getResolution().func_78328_b());
        // Cancelling after drawing hides the vanilla crosshair for this frame; every earlier
        // return leaves it drawn as usual.
        event.setCanceled(true);
    }

    /**
     * The feeder itself, dead targets and undead targets are rejected; a non-player living entity
     * needs nothing more.
     */
    private static boolean isValidFeedTarget(EntityPlayer feeder, EntityLivingBase target) {
        if (target == feeder) {
            return false;
        }
        if (!target.func_70089_S() || target.func_70662_br()) {
            return false;
        }
        if (target instanceof EntityPlayer) {
            ICharacterData targetData = CapabilityCharacterData.get((EntityPlayer) target);
            if (targetData == null || !targetData.hasCharacter() || targetData.isBeingTurned()) {
                // A player without a character, or one being turned, is
                // not a valid crosshair target.
                return false;
            }
        }
        return true;
    }

    private void renderFangs(Minecraft mc, int screenWidth, int screenHeight) {
        mc.func_110434_K().func_110577_a(VAMPIRISM_ICONS);
        // Centres the 16-wide icon, e.g. a 320x240 scaled screen puts its top-left at (152, 116).
        int x = (screenWidth / 2) - 8;
        int y = (screenHeight / 2) - 4;

        // Draw the fang icon once in translucent white, then again with a red tint.
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 0.7F);
        func_73729_b(x, y, 27, 0, 16, 10);
        GlStateManager.func_179131_c(1.0F, 0.0F, 0.0F, 0.8F);
        func_73729_b(x, y, 27, 0, 16, 10);
        // Back to opaque white so elements drawn after this are not left tinted.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179084_k();
    }
}
