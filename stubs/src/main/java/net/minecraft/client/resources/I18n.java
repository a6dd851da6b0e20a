// Stand-in for Minecraft 1.12.2 (not the real game): translates keys through the loaded en_us translations;
// an unknown key stays as it is.
package net.minecraft.client.resources;

public class I18n {
    private static Locale field_135054_a = LanguageManager.field_135049_a;

    public static String func_135052_a(String key, Object... params) {
        return field_135054_a.func_135023_a(key, params);
    }

    public static boolean func_188566_a(String key) {
        return field_135054_a.func_188568_a(key);
    }
}
