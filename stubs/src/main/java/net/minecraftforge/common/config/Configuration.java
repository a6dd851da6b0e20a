// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): a config file in Forge's text format.
//   # comment
//   category {
//       T:name=value          (T = B, I, D or S; names with other characters than letters, digits, '.', '_', '-' are quoted)
//       S:list <
//           a
//           b
//        >
//   }
// Keys that are asked for but missing are added with their default (hasChanged() becomes true); numbers asked for
// with a range are clamped into it; save() writes the same format back.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraftforge.fml.common.FMLLog;

public class Configuration {

    public static final String CATEGORY_GENERAL = "general";
    public static final String CATEGORY_SPLITTER = ".";
    public static final String NEW_LINE = System.getProperty("line.separator");

    private final File file;
    private final Map<String, ConfigCategory> categories = new TreeMap<String, ConfigCategory>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
        load();
    }

    // ------------------------------------------------------------------ file I/O

    public void load() {
        categories.clear();
        changed = false;
        // A missing file is not created here and the config starts empty, whereas Forge's load
        // first creates the file and its parent folders.
        if (file == null || !file.isFile()) {
            return;
        }
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            parse(in);
        } catch (IOException e) {
            FMLLog.log.error("Error while loading config file " + file, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
        for (ConfigCategory c : categories.values()) {
            c.resetChangedState();
        }
        changed = false;
    }

    private void parse(BufferedReader in) throws IOException {
        Deque<String> stack = new ArrayDeque<String>();
        String listName = null;
        char listType = 'S';
        List<String> listValues = null;
        String raw;
        int lineNo = 0;
        while ((raw = in.readLine()) != null) {
            lineNo++;
            if (lineNo == 1 && raw.startsWith("\uFEFF")) {
                raw = raw.substring(1);
            }
            String line = stripLeading(raw);
            String t = line.trim();
            if (listValues != null) {
                if (t.equals(">")) {
                    Property p = new Property(listName, listValues.toArray(new String[listValues.size()]),
                            Property.Type.tryParse(listType));
                    category(stack.isEmpty() ? CATEGORY_GENERAL : stack.peek()).putLoaded(listName, p);
                    listValues = null;
                } else if (!t.isEmpty()) {
                    listValues.add(t);
                }
                continue;
            }
            // Lines starting with '~' are skipped, so the config version line that Forge reads
            // from them is ignored.
            if (t.isEmpty() || t.startsWith("#") || t.startsWith("~")) {
                continue;
            }
            if (t.length() >= 2 && t.charAt(1) == ':' && Character.isLetter(t.charAt(0))) {
                char type = t.charAt(0);
                String rest = line.substring(2);
                String name;
                String after;
                if (rest.startsWith("\"")) {
                    int close = rest.indexOf('"', 1);
                    if (close < 0) {
                        FMLLog.log.warn("Config {} line {}: unterminated quoted name", file, lineNo);
                        continue;
                    }
                    name = rest.substring(1, close);
                    after = rest.substring(close + 1);
                } else {
                    int eq = rest.indexOf('=');
                    int lt = rest.indexOf('<');
                    int cut = eq >= 0 && (lt < 0 || eq < lt) ? eq : lt;
                    if (cut < 0) {
                        FMLLog.log.warn("Config {} line {}: no value", file, lineNo);
                        continue;
                    }
                    name = rest.substring(0, cut).trim();
                    after = rest.substring(cut);
                }
                String afterTrim = stripLeading(after);
                if (afterTrim.startsWith("=")) {
                    String value = afterTrim.substring(1);
                    Property p = new Property(name, value, Property.Type.tryParse(type));
                    category(stack.isEmpty() ? CATEGORY_GENERAL : stack.peek()).putLoaded(name, p);
                } else if (afterTrim.startsWith("<")) {
                    listName = name;
                    listType = type;
                    listValues = new ArrayList<String>();
                    String inline = afterTrim.substring(1).trim();
                    if (inline.equals(">")) {
                        Property p = new Property(name, new String[0], Property.Type.tryParse(type));
                        category(stack.isEmpty() ? CATEGORY_GENERAL : stack.peek()).putLoaded(name, p);
                        listValues = null;
                    }
                } else {
                    FMLLog.log.warn("Config {} line {}: cannot read '{}'", file, lineNo, t);
                }
                continue;
            }
            if (t.endsWith("{")) {
                String name = unquote(t.substring(0, t.length() - 1).trim());
                String full = stack.isEmpty() ? name : stack.peek() + CATEGORY_SPLITTER + name;
                category(full);
                stack.push(full);
                continue;
            }
            if (t.equals("}")) {
                // A surplus '}' is ignored here, whereas Forge throws, reporting an attempt to
                // close too many categories.
                if (!stack.isEmpty()) {
                    stack.pop();
                }
                continue;
            }
            // An unreadable line is logged and skipped, whereas Forge throws a RuntimeException
            // naming the file and line.
            FMLLog.log.warn("Config {} line {}: cannot read '{}'", file, lineNo, t);
        }
    }

    public void save() {
        if (file == null) {
            return;
        }
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            try {
                out.write("# Configuration file" + NEW_LINE + NEW_LINE);
                for (String name : categories.keySet()) {
                    if (!name.contains(CATEGORY_SPLITTER)) {
                        writeCategory(out, categories.get(name), 0);
                    }
                }
            } finally {
                out.close();
            }
            for (ConfigCategory c : categories.values()) {
                c.resetChangedState();
            }
            changed = false;
        } catch (IOException e) {
            FMLLog.log.error("Error while saving config file " + file, e);
        }
    }

    private void writeCategory(Writer out, ConfigCategory cat, int depth) throws IOException {
        String pad = indent(depth);
        String pad1 = indent(depth + 1);
        out.write(pad + quote(cat.getName()) + " {" + NEW_LINE);
        boolean first = true;
        for (Property p : cat.values()) {
            if (!first) {
                out.write(NEW_LINE);
            }
            first = false;
            if (p.getComment() != null && !p.getComment().isEmpty()) {
                for (String c : p.getComment().split("\r?\n")) {
                    out.write(pad1 + "# " + c + NEW_LINE);
                }
            }
            String head = pad1 + p.getType().getID() + ":" + quote(p.getName());
            if (p.isList()) {
                out.write(head + " <" + NEW_LINE);
                for (String v : p.getStringList()) {
                    out.write(indent(depth + 2) + v + NEW_LINE);
                }
                out.write(pad1 + " >" + NEW_LINE);
            } else {
                out.write(head + "=" + (p.getString() == null ? "" : p.getString()) + NEW_LINE);
            }
        }
        String prefix = cat.getQualifiedName() + CATEGORY_SPLITTER;
        for (String name : categories.keySet()) {
            if (name.startsWith(prefix) && !name.substring(prefix.length()).contains(CATEGORY_SPLITTER)) {
                out.write(NEW_LINE);
                writeCategory(out, categories.get(name), depth + 1);
            }
        }
        out.write(pad + "}" + NEW_LINE + NEW_LINE + NEW_LINE);
    }

    private static String indent(int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("    ");
        }
        return sb.toString();
    }

    private static String quote(String name) {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '.' || c == '_' || c == '-')) {
                return "\"" + name + "\"";
            }
        }
        return name.isEmpty() ? "\"\"" : name;
    }

    private static String unquote(String s) {
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    private static String stripLeading(String s) {
        int i = 0;
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return s.substring(i);
    }

    // ------------------------------------------------------------------ categories

    private ConfigCategory category(String name) {
        ConfigCategory c = categories.get(name);
        if (c == null) {
            c = new ConfigCategory(name);
            categories.put(name, c);
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                category(name.substring(0, dot));
            }
        }
        return c;
    }

    public ConfigCategory getCategory(String name) {
        ConfigCategory c = categories.get(name);
        if (c == null) {
            c = category(name);
            changed = true;
        }
        return c;
    }

    public boolean hasChanged() {
        if (changed) {
            return true;
        }
        for (ConfigCategory c : categories.values()) {
            if (c.hasChanged()) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ get(...) -> Property

    public Property get(String category, String key, String defaultValue, String comment, Property.Type type) {
        ConfigCategory cat = getCategory(category);
        Property prop = cat.get(key);
        if (prop != null && prop.isList()) {
            cat.remove(key);
            prop = null;
        }
        if (prop == null) {
            prop = new Property(key, defaultValue, type);
            prop.markChanged();
            cat.put(key, prop);
        } else {
            prop.setType(type);
        }
        if (comment != null) {
            prop.setComment(comment);
        }
        return prop;
    }

    // ------------------------------------------------------------------ typed helpers (name, category, ...)

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property prop = get(category, name, Integer.toString(defaultValue),
                withRange(comment, Integer.toString(minValue), Integer.toString(maxValue), Integer.toString(defaultValue)),
                Property.Type.INTEGER);
        Integer v = Property.parseInt(prop.getString());
        int r = v == null ? defaultValue : v.intValue();
        return Math.max(minValue, Math.min(maxValue, r));
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        Property prop = get(category, name, Float.toString(defaultValue),
                withRange(comment, Float.toString(minValue), Float.toString(maxValue), Float.toString(defaultValue)),
                Property.Type.DOUBLE);
        Double v = Property.parseDouble(prop.getString());
        float r = v == null ? defaultValue : v.floatValue();
        return Math.max(minValue, Math.min(maxValue, r));
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property prop = get(category, name, Boolean.toString(defaultValue),
                withDefault(comment, Boolean.toString(defaultValue)), Property.Type.BOOLEAN);
        return prop.getBoolean(defaultValue);
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        Property prop = get(category, name, defaultValue, withDefault(comment, defaultValue), Property.Type.STRING);
        String v = prop.getString();
        return v == null ? defaultValue : v;
    }

    private static String withRange(String comment, String min, String max, String def) {
        String extra = "[range: " + min + " ~ " + max + ", default: " + def + "]";
        return comment == null || comment.isEmpty() ? extra : comment + " " + extra;
    }

    private static String withDefault(String comment, String def) {
        String extra = "[default: " + def + "]";
        return comment == null || comment.isEmpty() ? extra : comment + " " + extra;
    }

    @Override
    public String toString() {
        return file == null ? "Configuration" : file.getAbsolutePath();
    }
}
