// Stand-in for Minecraft 1.12.2 (not the real game): colour and bold/italic/... flags; unset values inherit from the parent style.
package net.minecraft.util.text;

import java.util.Objects;

public class Style {
    /**
     * The game's root style throws on every setter, but this one throws only when given a parent;
     * its getters return the same defaults.
     */
    private static final Style ROOT = new Style() {
        @Override
        public TextFormatting func_150215_a() {
            return null;
        }

        @Override
        public boolean func_150223_b() {
            return false;
        }

        @Override
        public boolean func_150242_c() {
            return false;
        }

        @Override
        public boolean func_150236_d() {
            return false;
        }

        @Override
        public boolean func_150234_e() {
            return false;
        }

        @Override
        public boolean func_150233_f() {
            return false;
        }

        @Override
        public String func_179986_j() {
            return null;
        }

        @Override
        public Style func_150221_a(Style parent) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String toString() {
            return "Style.ROOT";
        }
    };

    private Style parentStyle;
    private TextFormatting color;
    private Boolean bold;
    private Boolean italic;
    private Boolean underlined;
    private Boolean strikethrough;
    private Boolean obfuscated;
    private String insertion;

    private Style parent() {
        return parentStyle == null ? ROOT : parentStyle;
    }

    public TextFormatting func_150215_a() {
        return color == null ? parent().func_150215_a() : color;
    }

    public boolean func_150223_b() {
        return bold == null ? parent().func_150223_b() : bold;
    }

    public boolean func_150242_c() {
        return italic == null ? parent().func_150242_c() : italic;
    }

    public boolean func_150236_d() {
        return strikethrough == null ? parent().func_150236_d() : strikethrough;
    }

    public boolean func_150234_e() {
        return underlined == null ? parent().func_150234_e() : underlined;
    }

    public boolean func_150233_f() {
        return obfuscated == null ? parent().func_150233_f() : obfuscated;
    }

    public String func_179986_j() {
        return insertion == null ? parent().func_179986_j() : insertion;
    }

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    public Style func_150227_a(Boolean bold) {
        this.bold = bold;
        return this;
    }

    public Style func_150221_a(Style parent) {
        this.parentStyle = parent;
        return this;
    }

    /** A copy of this style's own settings, keeping the same parent. */
    public Style func_150232_l() {
        Style s = new Style();
        s.parentStyle = parentStyle;
        s.color = color;
        s.bold = bold;
        s.italic = italic;
        s.underlined = underlined;
        s.strikethrough = strikethrough;
        s.obfuscated = obfuscated;
        s.insertion = insertion;
        return s;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Style)) {
            return false;
        }
        Style s = (Style) o;
        // The game also compares click and hover events; this stub has neither, so only these
        // settings count.
        return func_150223_b() == s.func_150223_b() && func_150215_a() == s.func_150215_a()
                && func_150242_c() == s.func_150242_c() && func_150233_f() == s.func_150233_f()
                && func_150236_d() == s.func_150236_d() && func_150234_e() == s.func_150234_e()
                && Objects.equals(func_179986_j(), s.func_179986_j());
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, insertion);
    }

    @Override
    public String toString() {
        // The game's text also lists click event, hover event and insertion; this stub leaves them
        // out.
        return "Style{hasParent=" + (parentStyle != null) + ", color=" + color + ", bold=" + bold + ", italic=" + italic
                + ", underlined=" + underlined + ", obfuscated=" + obfuscated + "}";
    }
}
