package com.midazo.korenyaroleplaybloodlines.character;

/**
 * A character's sex. Saved and synced as a byte ordinal, so new values go at the end.
 */
public enum Sex {
    MALE("male"),
    FEMALE("female");

    /** The sex a new character starts with, and the fallback for invalid stored values. */
    public static final Sex DEFAULT = MALE;

    /** Lowercase key shown by /gender and the creation wizard. */
    private final String key;

    Sex(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * An out-of-range ordinal, such as -1 or 2, falls back to DEFAULT instead of throwing.
     */
    public static Sex byOrdinalSafe(int ordinal) {
        Sex[] values = values();
        if (ordinal < 0 || ordinal >= values.length) {
            return DEFAULT;
        }
        return values[ordinal];
    }
}
