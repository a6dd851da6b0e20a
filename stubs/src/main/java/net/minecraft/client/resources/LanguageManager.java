// Stand-in for Minecraft 1.12.2 (not the real game): the current language (en_us) and its loaded translations.
package net.minecraft.client.resources;

public class LanguageManager {
    /** The live translations, shared with I18n. */
    protected static final Locale field_135049_a = new Locale();

    public LanguageManager() {
        field_135049_a.standinEnsureLoaded();
    }
}
