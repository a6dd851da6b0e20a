// Stand-in for Minecraft 1.12.2 (not the real game): one shared buffer; draw() hands the batch over and draws nothing,
// logging "draw MODE VERTICES colour R G B A texture LOCATION|off" (the GL state it would draw with).
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    public static Tessellator func_178181_a() { return INSTANCE; }

    public BufferBuilder func_178180_c() { return buffer; }

    public void func_78381_a() {
        GlStateManager.standinLog.add("draw " + buffer.standinMode + " " + buffer.standinVertexCount + " colour "
            + GlStateManager.standinRed + " " + GlStateManager.standinGreen + " " + GlStateManager.standinBlue + " "
            + GlStateManager.standinAlpha + " texture "
            + (GlStateManager.standinTexture2D ? Minecraft.func_71410_x().func_110434_K().standinLastBound : "off"));
        buffer.func_178977_d();
    }
}
