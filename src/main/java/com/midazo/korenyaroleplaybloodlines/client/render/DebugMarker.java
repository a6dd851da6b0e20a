package com.midazo.korenyaroleplaybloodlines.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * Draws a small solid-coloured cube at the current origin, to show where a
 * feature is anchored while debugging: only while the game's debug hitboxes
 * (F3+B) are shown, so normal play draws none.
 */
@SideOnly(Side.CLIENT)
public final class DebugMarker
{
    private DebugMarker() {}

    /**
     * The cube is centred on the origin with edges {@code size} long. Texturing is off only for
     * the draw; the cube's colour is in its vertices, so the GL colour is left as it was.
     */
    public static void renderCube(float size, float r, float g, float b)
    {
        if (!Minecraft.func_71410_x().func_175598_ae().func_178634_b()) return;
        double h = size / 2.0D;

        GlStateManager.func_179090_x();

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        // Four corners per face, six faces.
        quad(buffer, r, g, b, -h, -h, -h,  h, -h, -h,  h, -h,  h, -h, -h,  h);
        quad(buffer, r, g, b, -h,  h, -h, -h,  h,  h,  h,  h,  h,  h,  h, -h);
        quad(buffer, r, g, b, -h, -h, -h, -h,  h, -h,  h,  h, -h,  h, -h, -h);
        quad(buffer, r, g, b, -h, -h,  h,  h, -h,  h,  h,  h,  h, -h,  h,  h);
        quad(buffer, r, g, b, -h, -h, -h, -h, -h,  h, -h,  h,  h, -h,  h, -h);
        quad(buffer, r, g, b,  h, -h, -h,  h,  h, -h,  h,  h,  h,  h, -h,  h);
        tessellator.func_78381_a();

        GlStateManager.func_179098_w();
    }

    private static void quad(BufferBuilder buffer, float r, float g, float b,
                             double x0, double y0, double z0, double x1, double y1, double z1,
                             double x2, double y2, double z2, double x3, double y3, double z3)
    {
        buffer.func_181662_b(x0, y0, z0).func_181666_a(r, g, b, 1f).func_181675_d();
        buffer.func_181662_b(x1, y1, z1).func_181666_a(r, g, b, 1f).func_181675_d();
        buffer.func_181662_b(x2, y2, z2).func_181666_a(r, g, b, 1f).func_181675_d();
        buffer.func_181662_b(x3, y3, z3).func_181666_a(r, g, b, 1f).func_181675_d();
    }
}
