// Stand-in for Minecraft 1.12.2 (not the real game): measures text (6 pixels per character, formatting codes
// take no space) and keeps the strings "drawn" since the last frame instead of drawing them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** Text drawn in the current frame (stand-in only; cleared at the start of each frame). */
    public final List<String> standinDrawn = new ArrayList<String>();

    public int func_78256_a(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
                continue;
            }
            width += 6;
        }
        return width;
    }

    public int func_175063_a(String text, float x, float y, int color) {
        return func_78276_b(text, (int) x, (int) y, color) + 1;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        standinDrawn.add(text);
        return x + func_78256_a(text);
    }
}
