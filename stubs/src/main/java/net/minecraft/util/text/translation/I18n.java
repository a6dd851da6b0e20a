// Stand-in for Minecraft 1.12.2 (not the real game): server-side translation from the en_us.lang files found on the
// classpath (assets/<domain>/lang/en_us.lang); a key without a translation stays as it is.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class I18n {
    private static Map<String, String> table;

    private I18n() {
    }

    private static synchronized Map<String, String> table() {
        if (table == null) {
            table = new HashMap<String, String>();
            try {
                ClassLoader cl = I18n.class.getClassLoader();
                Enumeration<URL> roots = cl.getResources("assets");
                while (roots.hasMoreElements()) {
                    loadRoot(cl, roots.nextElement());
                }
            } catch (IOException e) {
                System.err.println("[I18n] could not list language files: " + e);
            }
        }
        return table;
    }

    private static void loadRoot(ClassLoader cl, URL root) throws IOException {
        if ("file".equals(root.getProtocol())) {
            File[] domains = new File(root.getPath().replace("%20", " ")).listFiles();
            if (domains != null) {
                for (File d : domains) {
                    load(cl, "assets/" + d.getName() + "/lang/en_us.lang");
                }
            }
        } else if ("jar".equals(root.getProtocol())) {
            URLConnection conn = root.openConnection();
            if (conn instanceof JarURLConnection) {
                JarFile jar = ((JarURLConnection) conn).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith("assets/") && name.endsWith("/lang/en_us.lang")) {
                        load(cl, name);
                    }
                }
            }
        }
    }

    private static void load(ClassLoader cl, String path) throws IOException {
        InputStream in = cl.getResourceAsStream(path);
        if (in == null) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.charAt(0) == '#') {
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq > 0) {
                    // Values are stored as read, whereas the game's language map also rewrites
                    // numeric format specifiers such as %d to %s.
                    table.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
        } finally {
            reader.close();
        }
    }

    public static String func_74838_a(String key) {
        String value = table().get(key);
        return value == null ? key : value;
    }
}
