package com.midazo.korenyaroleplaybloodlines.client.render;

import com.midazo.korenyaroleplaybloodlines.client.ClientCharacterCache;
import com.midazo.korenyaroleplaybloodlines.movement.CapabilityPlayerMovement;
import com.midazo.korenyaroleplaybloodlines.movement.IPlayerMovementState;
import com.midazo.korenyaroleplaybloodlines.movement.MovementState;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextComponentString;

/**
 * Player model that applies movement poses, size scaling and race model features.
 */
public class ModelPlayerKorenya extends ModelPlayer
{
    /**
     * Static, so the debug chat message shows once per game session; compareAndSet keeps it to
     * one.
     */
    private static final AtomicBoolean RENDER_CALLED = new AtomicBoolean(false);

    /** Height of the pivot the whole model is rotated about for wrapped poses. */
    private static final float PIVOT_UP = 0.9F;
    /** How much lower the model ends up after a wrapped rotation. */
    private static final float EXTRA_DROP = 0.35F;

    /** Bow drawn on the Meifwa tail. */
    public final ModelRenderer meifwaTailBow;

    /** Rest height of the arm pivots (2.5 for slim arms, else 2). */
    private final float armRestY;

    public ModelPlayerKorenya(float modelSize, boolean smallArms)
    {
        super(modelSize, smallArms);
        this.armRestY = this.field_178723_h.field_78797_d;

        this.meifwaTailBow = new ModelRenderer(this, 0, 0);
        // A 3×3×2-pixel box centred on its rotation point, textured from offset 0,0.
        this.meifwaTailBow.func_78790_a(-1.5f, -1.5f, -1.0f, 3, 3, 2, modelSize);
        this.meifwaTailBow.func_78793_a(0.1f, 17.8f, 10.1f);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks,
                            float netHeadYaw, float headPitch, float scaleFactor, Entity entityIn)
    {
        // Vanilla angles are set first; the pose helper then overrides them for the movement
        // state.
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks,
            netHeadYaw, headPitch, scaleFactor, entityIn);
        // Vanilla never puts the body's and arms' pivot heights back, and one model draws every
        // player, so each frame's pose starts from their rest.
        this.field_78115_e.field_78797_d = 0F;
        this.field_178723_h.field_78797_d = this.armRestY;
        this.field_178724_i.field_78797_d = this.armRestY;

        if (!(entityIn instanceof EntityPlayer))
        {
            return;
        }

        EntityPlayer player = (EntityPlayer) entityIn;
        MovementState state = getState(player);

        PlayerPoseHelper.applyUprightPose(this, state, ageInTicks);
    }

    @Override
    public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks,
                           float netHeadYaw, float headPitch, float scaleFactor)
    {
        if (RENDER_CALLED.compareAndSet(false, true))
        {
            Minecraft.func_71410_x().field_71456_v.func_175188_a(
                new TextComponentString("[Korenya debug] ModelPlayerKorenya.render() is running"), false);
        }

        // Non-players get vanilla rendering with no size scale, whole-model rotation or race
        // features.
        if (!(entityIn instanceof EntityPlayer))
        {
            super.func_78088_a(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);
            return;
        }

        EntityPlayer player = (EntityPlayer) entityIn;
        MovementState state = getState(player);

        // Whole-model rotation for the current movement state, if any.
        PlayerPoseHelper.WrapTransform wrap = PlayerPoseHelper.getWrapTransform(state);

        // Swimming without a movement state uses the swim rotation.
        if (wrap == null && state == MovementState.NONE && PlayerPoseHelper.isSwimming(player))
        {
            wrap = PlayerPoseHelper.swimWrapTransform();
        }

        // Character size scale; skipped when it is (about) 1.0.
        float sizeScale = ClientCharacterCache.getSizeScale(entityIn.func_145782_y());

        // The single pop at the end undoes the scale and the wrap together, and race features are
        // drawn before it.
        GlStateManager.func_179094_E();

        // Values at or below 0.01 are ignored; within 0.001 of 1 the scale call is skipped. At 0.8
        // the model shrinks about the current origin.
        if (sizeScale > 0.01f && Math.abs(sizeScale - 1f) > 0.001f)
        {
            GlStateManager.func_179152_a(sizeScale, sizeScale, sizeScale);
        }

        // Comes after the scale, so its offsets are scaled too: at 0.8, PIVOT_UP 0.9 becomes 0.72.
        if (wrap != null)
        {
            // Up 0.9, rotate, then down 0.55: rotation is about a point 0.9 up, and the model ends
            // 0.35 lower.
            GlStateManager.func_179109_b(0f, PIVOT_UP, 0f);
            // Pitch is called before roll, so vertices are rolled first, then pitched.
            GlStateManager.func_179114_b(wrap.pitchDegrees, 1f, 0f, 0f);
            GlStateManager.func_179114_b(wrap.rollDegrees, 0f, 0f, 1f);
            GlStateManager.func_179109_b(0f, -(PIVOT_UP - EXTRA_DROP), 0f);
        }

        super.func_78088_a(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor);

        // Race features are drawn in the same posed and scaled space.
        RaceModelFeatureRegistry.renderAll(this, player, ageInTicks, scaleFactor);

        GlStateManager.func_179121_F();
    }

    private static MovementState getState(EntityPlayer player)
    {
        IPlayerMovementState data = CapabilityPlayerMovement.get(player);
        // Without a movement capability the player is posed as NONE.
        return data != null ? data.getState() : MovementState.NONE;
    }
}
