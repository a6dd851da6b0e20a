// Stand-in for Minecraft 1.12.2 (not the real game): small math helpers (floor).
package net.minecraft.util.math;

public class MathHelper {
    private MathHelper() {
    }

    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }
}
