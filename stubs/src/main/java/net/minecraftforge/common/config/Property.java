// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): one typed key of a Configuration (single value or list),
// with its default, comment and optional numeric range.
package net.minecraftforge.common.config;

import java.util.Arrays;

public class Property {

    public enum Type {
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
    private String defaultValue;
    private String[] defaultValues;
    private String comment = "";
    private String minValue;
    private String maxValue;
    private String langKey;
    private boolean changed;
    private boolean requiresMcRestart;
    private boolean requiresWorldRestart;

    public Property(String name, String value, Type type) {
        this.name = name;
        this.type = type;
        this.isList = false;
        this.value = value;
        this.defaultValue = value;
        this.langKey = name;
    }

    public Property(String name, String[] values, Type type) {
        this.name = name;
        this.type = type;
        this.isList = true;
        this.values = values == null ? new String[0] : Arrays.copyOf(values, values.length);
        this.defaultValues = Arrays.copyOf(this.values, this.values.length);
        this.langKey = name;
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

    public int getInt() {
        return getInt(parseIntOr(defaultValue, 0));
    }

    public int getInt(int fallback) {
        Integer v = parseInt(value);
        int r = v == null ? fallback : v.intValue();
        if (minValue != null) {
            Integer mn = parseInt(minValue);
            if (mn != null && r < mn.intValue()) {
                r = mn.intValue();
            }
        }
        if (maxValue != null) {
            Integer mx = parseInt(maxValue);
            if (mx != null && r > mx.intValue()) {
                r = mx.intValue();
            }
        }
        return r;
    }

    public long getLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            try {
                return Long.parseLong(defaultValue.trim());
            } catch (RuntimeException e2) {
                return 0L;
            }
        }
    }

    public double getDouble() {
        Double d = parseDouble(defaultValue);
        return getDouble(d == null ? 0.0 : d.doubleValue());
    }

    public double getDouble(double fallback) {
        Double v = parseDouble(value);
        double r = v == null ? fallback : v.doubleValue();
        if (minValue != null) {
            Double mn = parseDouble(minValue);
            if (mn != null && r < mn.doubleValue()) {
                r = mn.doubleValue();
            }
        }
        if (maxValue != null) {
            Double mx = parseDouble(maxValue);
            if (mx != null && r > mx.doubleValue()) {
                r = mx.doubleValue();
            }
        }
        return r;
    }

    public boolean getBoolean() {
        Boolean d = parseBoolean(defaultValue);
        return getBoolean(d != null && d.booleanValue());
    }

    public boolean getBoolean(boolean fallback) {
        Boolean v = parseBoolean(value);
        return v == null ? fallback : v.booleanValue();
    }

    public int[] getIntList() {
        String[] src = getStringList();
        int[] out = new int[src.length];
        int n = 0;
        for (String s : src) {
            Integer v = parseInt(s);
            if (v != null) {
                out[n++] = v.intValue();
            }
        }
        return Arrays.copyOf(out, n);
    }

    public boolean isIntValue() {
        return parseInt(value) != null;
    }

    public boolean isDoubleValue() {
        return parseDouble(value) != null;
    }

    public boolean isBooleanValue() {
        return parseBoolean(value) != null;
    }

    // ---- setters ----

    public Property set(String v) {
        if (isList) {
            return set(new String[] {v});
        }
        if (v == null ? value != null : !v.equals(value)) {
            changed = true;
        }
        value = v;
        return this;
    }

    public Property set(String[] vs) {
        String[] copy = vs == null ? new String[0] : Arrays.copyOf(vs, vs.length);
        if (!isList) {
            return set(String.join(",", copy));
        }
        if (!Arrays.equals(copy, values)) {
            changed = true;
        }
        values = copy;
        return this;
    }

    public Property set(int v) {
        return set(Integer.toString(v));
    }

    public Property set(long v) {
        return set(Long.toString(v));
    }

    public Property set(boolean v) {
        return set(Boolean.toString(v));
    }

    public Property set(double v) {
        return set(Double.toString(v));
    }

    public Property set(float v) {
        return set(Float.toString(v));
    }

    public Property setValue(String v) {
        return set(v);
    }

    public Property setValues(String[] vs) {
        return set(vs);
    }

    public String getDefault() {
        return isList ? String.join(",", defaultValues) : defaultValue;
    }

    public String[] getDefaults() {
        return isList ? Arrays.copyOf(defaultValues, defaultValues.length) : new String[] {defaultValue};
    }

    public Property setDefaultValue(String v) {
        if (isList) {
            defaultValues = new String[] {v};
        } else {
            defaultValue = v;
        }
        return this;
    }

    public Property setDefaultValues(String[] vs) {
        if (isList) {
            defaultValues = vs == null ? new String[0] : Arrays.copyOf(vs, vs.length);
        } else {
            defaultValue = vs == null ? "" : String.join(",", vs);
        }
        return this;
    }

    public Property setDefaultValue(int v) {
        return setDefaultValue(Integer.toString(v));
    }

    public Property setDefaultValue(double v) {
        return setDefaultValue(Double.toString(v));
    }

    public Property setDefaultValue(boolean v) {
        return setDefaultValue(Boolean.toString(v));
    }

    public Property setToDefault() {
        return isList ? set(defaultValues) : set(defaultValue);
    }

    public boolean isDefault() {
        return isList ? Arrays.equals(values, defaultValues)
                : (value == null ? defaultValue == null : value.equals(defaultValue));
    }

    // ---- meta ----

    public String getComment() {
        return comment;
    }

    public Property setComment(String c) {
        comment = c == null ? "" : c;
        return this;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public Property setMinValue(int v) {
        minValue = Integer.toString(v);
        return this;
    }

    public Property setMaxValue(int v) {
        maxValue = Integer.toString(v);
        return this;
    }

    public Property setMinValue(double v) {
        minValue = Double.toString(v);
        return this;
    }

    public Property setMaxValue(double v) {
        maxValue = Double.toString(v);
        return this;
    }

    public Property setLanguageKey(String key) {
        langKey = key;
        return this;
    }

    public String getLanguageKey() {
        return langKey;
    }

    public Property setRequiresMcRestart(boolean b) {
        requiresMcRestart = b;
        return this;
    }

    public boolean requiresMcRestart() {
        return requiresMcRestart;
    }

    public Property setRequiresWorldRestart(boolean b) {
        requiresWorldRestart = b;
        return this;
    }

    public boolean requiresWorldRestart() {
        return requiresWorldRestart;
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

    private static int parseIntOr(String s, int fallback) {
        Integer v = parseInt(s);
        return v == null ? fallback : v.intValue();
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
