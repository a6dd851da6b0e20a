// Stand-in for Minecraft 1.12.2 (not the real game): the chat colours and styles with their section-sign codes.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public enum TextFormatting {
    BLACK('0', 0),
    DARK_BLUE('1', 1),
    DARK_GREEN('2', 2),
    DARK_AQUA('3', 3),
    DARK_RED('4', 4),
    DARK_PURPLE('5', 5),
    GOLD('6', 6),
    GRAY('7', 7),
    DARK_GRAY('8', 8),
    BLUE('9', 9),
    GREEN('a', 10),
    AQUA('b', 11),
    RED('c', 12),
    LIGHT_PURPLE('d', 13),
    YELLOW('e', 14),
    WHITE('f', 15),
    OBFUSCATED('k', -1),
    BOLD('l', -1),
    STRIKETHROUGH('m', -1),
    UNDERLINE('n', -1),
    ITALIC('o', -1),
    RESET('r', -1);

    private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");

    private final char code;
    private final int colorIndex;
    private final String text;

    TextFormatting(char code, int colorIndex) {
        this.code = code;
        this.colorIndex = colorIndex;
        this.text = "\u00a7" + code;
    }

    public int func_175746_b() {
        return colorIndex;
    }

    public boolean func_96301_b() {
        return colorIndex < 0 && this != RESET;
    }

    public boolean func_96302_c() {
        return colorIndex >= 0;
    }

    public String func_96297_d() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return text;
    }

    /** The text with every section-sign code removed (null stays null). */
    public static String func_110646_a(String text) {
        return text == null ? null : FORMATTING_CODE.matcher(text).replaceAll("");
    }

    /** The formatting with this name (any case), or null. */
    public static TextFormatting func_96300_b(String name) {
        if (name == null) {
            return null;
        }
        String wanted = name.replaceAll("[^a-zA-Z]", "").toLowerCase(Locale.ROOT);
        for (TextFormatting f : values()) {
            if (f.name().replace("_", "").toLowerCase(Locale.ROOT).equals(wanted)) {
                return f;
            }
        }
        return null;
    }

    public static TextFormatting func_175744_a(int colorIndex) {
        if (colorIndex < 0) {
            return RESET;
        }
        for (TextFormatting f : values()) {
            if (f.colorIndex == colorIndex) {
                return f;
            }
        }
        return null;
    }

    public static Collection<String> func_96296_a(boolean getColors, boolean getFancyStyling) {
        List<String> names = new ArrayList<String>();
        for (TextFormatting f : values()) {
            if ((!f.func_96302_c() || getColors) && (!f.func_96301_b() || getFancyStyling)) {
                names.add(f.func_96297_d());
            }
        }
        return names;
    }
}
