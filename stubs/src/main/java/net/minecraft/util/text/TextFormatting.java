// Stand-in for Minecraft 1.12.2 (not the real game): the chat colours and styles with their section-sign codes.
package net.minecraft.util.text;

import java.util.Locale;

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

    private final String text;

    TextFormatting(char code, int colorIndex) {
        this.text = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return text;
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
}
