// Stand-in for Minecraft 1.12.2 (not the real game): renders a living entity with its main model, then each
// layer. Angles come from the entity's interpolated body yaw, head yaw and pitch; limb swing from its speed.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected ModelBase field_77045_g;
    protected List<LayerRenderer<T>> field_177097_h = new ArrayList<LayerRenderer<T>>();

    public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize) {
        super(renderManager);
        this.field_77045_g = model;
        this.field_76989_e = shadowSize;
    }

    public boolean func_177094_a(LayerRenderer<T> layer) {
        return field_177097_h.add(layer);
    }

    public ModelBase func_177087_b() { return field_77045_g; }

    private static float lerp(float prev, float now, float partialTicks) {
        float diff = now - prev;
        while (diff < -180F) diff += 360F;
        while (diff >= 180F) diff -= 360F;
        return prev + diff * partialTicks;
    }

    @Override
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.func_179094_E();
        float bodyYaw = lerp(entity.field_70760_ar, entity.field_70761_aq, partialTicks);
        float headYaw = lerp(entity.field_70758_at, entity.field_70759_as, partialTicks);
        float netHeadYaw = headYaw - bodyYaw;
        float headPitch = entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks;
        float ageInTicks = entity.field_70173_aa + partialTicks;
        double dx = entity.field_70165_t - entity.field_70169_q;
        double dz = entity.field_70161_v - entity.field_70166_s;
        // Limb swing comes from the horizontal distance moved this tick, times 4 and capped at 1,
        // with limbSwing taken as age times that amount. The game instead interpolates the
        // entity's own stored limb swing fields, so walking animations can differ from the game's.
        // For example, moving 0.1 blocks gives 0.4, and 0.3 blocks gives 1.
        float limbSwingAmount = (float) Math.min(1.0D, Math.sqrt(dx * dx + dz * dz) * 4.0D);
        float limbSwing = ageInTicks * limbSwingAmount;
        float scale = 0.0625F;

        GlStateManager.func_179109_b((float) x, (float) y, (float) z);
        GlStateManager.func_179114_b(180.0F - bodyYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.func_179152_a(-1.0F, -1.0F, 1.0F);
        GlStateManager.func_179109_b(0.0F, -1.501F, 0.0F);
        field_77045_g.func_78086_a(entity, limbSwing, limbSwingAmount, partialTicks);
        if (func_180548_c(entity)) {
            field_77045_g.func_78088_a(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
        for (LayerRenderer<T> layer : new ArrayList<LayerRenderer<T>>(field_177097_h)) {
            layer.func_177141_a(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        }
        GlStateManager.func_179121_F();
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }
}
