// Stand-in for Minecraft 1.12.2 (not the real game): the loaded translations (key=value lines of every
// /assets/*/lang/en_us.lang on the classpath) and formatting of a key with arguments.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

public class Locale {
    /** "%d", "%2$f" etc. become "%s" / "%2$s", so any argument prints. */
    private static final Pattern NUMERIC_FORMAT = Pattern.compile("%(\\d+\\$)?[\\d\\.]*[df]");

    Map<String, String> field_135032_a = new HashMap<String, String>();
    private boolean loaded;

    /** Reads every en_us.lang under /assets/&lt;domain&gt;/lang/ once. */
    public synchronized void standinEnsureLoaded() {
        // Translations load at most once, on first use, and are never cleared. The game's Locale
        // clears and refills its translations from the resource manager on each resource reload.
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            ClassLoader loader = Locale.class.getClassLoader();
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                for (URL url : langFiles(roots.nextElement())) {
                    InputStream in = url.openStream();
                    try {
                        // A key found in several files keeps the value read last, so the order of
                        // the classpath roots and of their files decides the result. The game
                        // reads its language files through the resource manager instead.
                        load(in);
                    } finally {
                        in.close();
                    }
                }
            }
        } catch (IOException e) {
            // Whatever was read so far stays; missing keys fall back to the key.
        }
    }

    private static List<URL> langFiles(URL assetsRoot) throws IOException {
        List<URL> out = new ArrayList<URL>();
        if ("file".equals(assetsRoot.getProtocol())) {
            File[] domains;
            try {
                domains = new File(assetsRoot.toURI()).listFiles();
            } catch (java.net.URISyntaxException e) {
                domains = null;
            }
            if (domains != null) {
                for (File domain : domains) {
                    File lang = new File(domain, "lang/en_us.lang");
                    if (lang.isFile()) {
                        out.add(lang.toURI().toURL());
                    }
                }
            }
        } else if ("jar".equals(assetsRoot.getProtocol())) {
            URLConnection connection = assetsRoot.openConnection();
            if (connection instanceof JarURLConnection) {
                JarFile jar = ((JarURLConnection) connection).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                String base = assetsRoot.toString();
                base = base.substring(0, base.indexOf("!/") + 2);
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.matches("assets/[^/]+/lang/en_us\\.lang")) {
                        out.add(new URL(base + name));
                    }
                }
            }
        }
        return out;
    }

    private void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.isEmpty() || line.charAt(0) == '#') {
                continue;
            }
            int eq = line.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = line.substring(0, eq);
            String value = NUMERIC_FORMAT.matcher(line.substring(eq + 1)).replaceAll("%$1s");
            field_135032_a.put(key, value);
        }
    }

    private String translate(String key) {
        standinEnsureLoaded();
        String value = field_135032_a.get(key);
        return value == null ? key : value;
    }

    public String func_135023_a(String key, Object[] args) {
        String pattern = translate(key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }

    public boolean func_188568_a(String key) {
        standinEnsureLoaded();
        return field_135032_a.containsKey(key);
    }
}
