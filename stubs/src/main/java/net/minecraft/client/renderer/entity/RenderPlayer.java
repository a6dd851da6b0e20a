// Stand-in for Minecraft 1.12.2 (not the real game): renders players with ModelPlayer (slim arms or not),
// textured with the player's skin. Its constructor adds the game's own layers to itself (here the cape alone).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.layers.LayerCape;
import net.minecraft.util.ResourceLocation;

public class RenderPlayer extends RenderLivingBase<AbstractClientPlayer> {
    public RenderPlayer(RenderManager renderManager) {
        this(renderManager, false);
    }

    public RenderPlayer(RenderManager renderManager, boolean useSmallArms) {
        super(renderManager, new ModelPlayer(0.0F, useSmallArms), 0.5F);
        func_177094_a(new LayerCape(this));
    }

    @Override
    public ModelPlayer func_177087_b() {
        return (ModelPlayer) super.func_177087_b();
    }

    @Override
    public void func_76986_a(AbstractClientPlayer entity, double x, double y, double z, float entityYaw, float partialTicks) {
        func_177087_b().field_78117_n = entity.func_70093_af();
        double drawY = entity.func_70093_af() ? y - 0.125D : y;
        super.func_76986_a(entity, x, drawY, z, entityYaw, partialTicks);
    }

    @Override
    public ResourceLocation func_110775_a(AbstractClientPlayer entity) {
        return entity.func_110306_p();
    }
}
