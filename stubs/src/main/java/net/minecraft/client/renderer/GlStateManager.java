// Stand-in for Minecraft 1.12.2 (not the real game): GL state calls draw nothing; the colour, matrix depth and
// texturing flag are kept in public static fields so callers' state can be checked, and
// the transforms and draws of the current frame are logged (standinLog).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class GlStateManager {
    /** Stand-in only: "translate/rotate/scale ARGS", TextureManager "bind ..." and Tessellator "draw ..." lines since the frame began. */
    public static final List<String> standinLog = new ArrayList<String>();
    public static float standinRed = 1f, standinGreen = 1f, standinBlue = 1f, standinAlpha = 1f;
    public static int standinMatrixDepth;
    public static boolean standinTexture2D = true;

    public static void func_179094_E() { standinMatrixDepth++; }

    public static void func_179121_F() { standinMatrixDepth--; }

    public static void func_179152_a(float x, float y, float z) { standinLog.add("scale " + x + " " + y + " " + z); }

    public static void func_179109_b(float x, float y, float z) { standinLog.add("translate " + x + " " + y + " " + z); }

    public static void func_179114_b(float angle, float x, float y, float z) {
        standinLog.add("rotate " + angle + " " + x + " " + y + " " + z);
    }

    public static void func_179131_c(float r, float g, float b, float a) {
        standinRed = r;
        standinGreen = g;
        standinBlue = b;
        standinAlpha = a;
    }

    public static void func_179129_p() { }

    public static void func_179089_o() { }

    public static void func_179147_l() { }

    public static void func_179084_k() { }

    public static void func_179090_x() { standinTexture2D = false; }

    public static void func_179098_w() { standinTexture2D = true; }
}
