// Stand-in for Minecraft 1.12.2 (not the real game): drawing helpers; they feed the Tessellator and draw nothing.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

public class Gui {
    public static final net.minecraft.util.ResourceLocation field_110324_m =
        new net.minecraft.util.ResourceLocation("textures/gui/icons.png");

    protected float field_73735_i;

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, (float) (x - font.func_78256_a(text) / 2), (float) y, color);
    }

    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {
        font.func_175063_a(text, (float) x, (float) y, color);
    }

    /** A width x height piece of the bound 256x256 texture at (u, v), drawn at (x, y). */
    public void func_73729_b(int x, int y, int u, int v, int width, int height) {
        float f = 0.00390625F;
        BufferBuilder buffer = Tessellator.func_178181_a().func_178180_c();
        buffer.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        buffer.func_181662_b(x, y + height, field_73735_i).func_187315_a(u * f, (v + height) * f).func_181675_d();
        buffer.func_181662_b(x + width, y + height, field_73735_i).func_187315_a((u + width) * f, (v + height) * f).func_181675_d();
        buffer.func_181662_b(x + width, y, field_73735_i).func_187315_a((u + width) * f, v * f).func_181675_d();
        buffer.func_181662_b(x, y, field_73735_i).func_187315_a(u * f, v * f).func_181675_d();
        Tessellator.func_178181_a().func_78381_a();
    }
}
