// Stand-in for Minecraft 1.12.2 (not the real game): GL state calls draw nothing; the colour, matrix depth,
// culling, blending and texturing flags are kept in public static fields so callers' state can be checked.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static float standinRed = 1f, standinGreen = 1f, standinBlue = 1f, standinAlpha = 1f;
    public static int standinMatrixDepth;
    public static boolean standinCull = true, standinBlend, standinTexture2D = true;

    public static void func_179094_E() { standinMatrixDepth++; }

    public static void func_179121_F() { standinMatrixDepth--; }

    public static void func_179152_a(float x, float y, float z) { }

    public static void func_179109_b(float x, float y, float z) { }

    public static void func_179114_b(float angle, float x, float y, float z) { }

    public static void func_179131_c(float r, float g, float b, float a) {
        standinRed = r;
        standinGreen = g;
        standinBlue = b;
        standinAlpha = a;
    }

    public static void func_179129_p() { standinCull = false; }

    public static void func_179089_o() { standinCull = true; }

    public static void func_179147_l() { standinBlend = true; }

    public static void func_179084_k() { standinBlend = false; }

    public static void func_179090_x() { standinTexture2D = false; }

    public static void func_179098_w() { standinTexture2D = true; }
}
