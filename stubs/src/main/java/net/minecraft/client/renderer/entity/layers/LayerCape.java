// Stand-in for Minecraft 1.12.2 (not the real game): the cape layer a player renderer adds to itself. Stand-in
// players have no cape, so it draws nothing.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.RenderPlayer;

public class LayerCape implements LayerRenderer<AbstractClientPlayer> {
    private final RenderPlayer field_177167_a;

    public LayerCape(RenderPlayer playerRenderer) {
        this.field_177167_a = playerRenderer;
    }

    @Override
    public void func_177141_a(AbstractClientPlayer entity, float limbSwing, float limbSwingAmount, float partialTicks,
                              float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }
}
