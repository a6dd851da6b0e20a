/*
 * Lists the spoken languages a character can know, each with a display name, and maps numbers or
 * text back to a value. An out-of-range ordinal falls back to KOREAN, while an unknown or null
 * name gives null.
 */
package com.midazo.korenyaroleplaybloodlines.language;

public enum Language {
    KOREAN("Korean"),
    ENGLISH("English"),
    JAPANESE("Japanese"),
    MANDARIN("Mandarin"),
    SPANISH("Spanish"),
    FRENCH("French"),
    GERMAN("German"),
    RUSSIAN("Russian"),
    ARABIC("Arabic"),
    PORTUGUESE("Portuguese"),
    HINDI("Hindi"),
    ITALIAN("Italian"),
    DUTCH("Dutch"),
    VIETNAMESE("Vietnamese"),
    THAI("Thai"),
    POLISH("Polish"),
    SWEDISH("Swedish"),
    TURKISH("Turkish"),
    GREEK("Greek"),
    HEBREW("Hebrew");

    public static final Language DEFAULT = KOREAN;

    private final String displayName;

    Language(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Gives each language its own bit so a set of languages fits in one long; for example ENGLISH
     * (ordinal 1) yields 2 and MANDARIN (ordinal 3) yields 8. This works only while there are at
     * most 64 constants.
     */
    public long bit() {
        return 1L << ordinal();
    }

    public static Language byOrdinalSafe(int ordinal) {
        Language[] values = values();
        if (ordinal < 0 || ordinal >= values.length) {
            return DEFAULT;
        }
        return values[ordinal];
    }

    /**
     * Matches either the constant name or the display name, ignoring case, so "korean", "KOREAN"
     * and "Korean" all give KOREAN.
     */
    public static Language byNameSafe(String name) {
        if (name == null) {
            return null;
        }
        for (Language language : values()) {
            if (language.name().equalsIgnoreCase(name) || language.displayName.equalsIgnoreCase(name)) {
                return language;
            }
        }
        return null;
    }
}
