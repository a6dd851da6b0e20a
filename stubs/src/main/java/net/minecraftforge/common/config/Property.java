// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): one typed key of a Configuration (single value or list),
// with its comment.
package net.minecraftforge.common.config;

import java.util.Arrays;

public class Property {

    public enum Type {
        /**
         * Forge's Property.Type also has COLOR and MOD_ID, but this stub has only these four, so
         * tryParse turns any other id, those two included, into STRING.
         */
        STRING('S'), INTEGER('I'), BOOLEAN('B'), DOUBLE('D');

        private final char id;

        Type(char id) {
            this.id = id;
        }

        public char getID() {
            return id;
        }

        public static Type tryParse(char id) {
            for (Type t : values()) {
                if (t.id == id) {
                    return t;
                }
            }
            return STRING;
        }
    }

    private final String name;
    private Type type;
    private final boolean isList;
    private String value;
    private String[] values;
    private String comment = "";
    private boolean changed;

    public Property(String name, String value, Type type) {
        this.name = name;
        this.type = type;
        this.isList = false;
        this.value = value;
    }

    public Property(String name, String[] values, Type type) {
        this.name = name;
        this.type = type;
        this.isList = true;
        this.values = values == null ? new String[0] : Arrays.copyOf(values, values.length);
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    void setType(Type t) {
        type = t;
    }

    public boolean isList() {
        return isList;
    }

    // ---- values ----

    public String getString() {
        return isList ? String.join(",", values) : value;
    }

    public String[] getStringList() {
        return isList ? Arrays.copyOf(values, values.length) : new String[] {value};
    }

    public boolean getBoolean(boolean fallback) {
        Boolean v = parseBoolean(value);
        return v == null ? fallback : v.booleanValue();
    }

    // ---- meta ----

    public String getComment() {
        return comment;
    }

    public Property setComment(String c) {
        // This stub stores a null comment as an empty string, while Forge's setComment stores the
        // argument as given.
        comment = c == null ? "" : c;
        return this;
    }

    public boolean hasChanged() {
        return changed;
    }

    void markChanged() {
        changed = true;
    }

    void resetChangedState() {
        changed = false;
    }

    @Override
    public String toString() {
        return getString();
    }

    // ---- parsing ----

    static Integer parseInt(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Integer.valueOf(Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Double parseDouble(String s) {
        if (s == null) {
            return null;
        }
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isNaN(d) ? null : Double.valueOf(d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Boolean parseBoolean(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        if (t.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (t.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        return null;
    }
}
