// Stand-in for Minecraft 1.12.2 (not the real game): the GUI size: the window shrunk by the largest scale
// (up to the GUI scale option, 0 = auto) that keeps it at least 320x240.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int field_78333_a;
    private final int field_78331_b;

    public ScaledResolution(Minecraft mc) {
        int width = mc.field_71443_c;
        int height = mc.field_71440_d;
        int limit = mc.field_71474_y.field_74335_Z == 0 ? 1000 : mc.field_71474_y.field_74335_Z;
        int scale = 1;
        while (scale < limit && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        this.field_78333_a = (width + scale - 1) / scale;
        this.field_78331_b = (height + scale - 1) / scale;
    }

    public int func_78326_a() { return field_78333_a; }

    public int func_78328_b() { return field_78331_b; }
}
