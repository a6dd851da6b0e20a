// Stand-in for Minecraft 1.12.2 (not the real game): small math helpers (floor, ceil, clamp, trig, angle wrapping).
package net.minecraft.util.math;

public class MathHelper {
    private MathHelper() {
    }

    public static float func_76126_a(float value) {
        return (float) Math.sin(value);
    }

    public static float func_76134_b(float value) {
        return (float) Math.cos(value);
    }

    public static float func_76129_c(float value) {
        return (float) Math.sqrt(value);
    }

    public static float func_76133_a(double value) {
        return (float) Math.sqrt(value);
    }

    public static int func_76141_d(float value) {
        return (int) Math.floor(value);
    }

    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }

    public static long func_76124_d(double value) {
        return (long) Math.floor(value);
    }

    public static int func_76143_f(double value) {
        return (int) Math.ceil(value);
    }

    public static int func_76123_f(float value) {
        return (int) Math.ceil(value);
    }

    public static float func_76135_e(float value) {
        return Math.abs(value);
    }

    public static int func_76130_a(int value) {
        return Math.abs(value);
    }

    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static double func_151237_a(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    /** Wraps an angle in degrees into [-180, 180). */
    public static float func_76142_g(float value) {
        float v = value % 360.0F;
        if (v >= 180.0F) {
            v -= 360.0F;
        }
        if (v < -180.0F) {
            v += 360.0F;
        }
        return v;
    }

    public static double func_76138_g(double value) {
        double v = value % 360.0D;
        if (v >= 180.0D) {
            v -= 360.0D;
        }
        if (v < -180.0D) {
            v += 360.0D;
        }
        return v;
    }

    public static double func_181159_b(double y, double x) {
        return Math.atan2(y, x);
    }
}
