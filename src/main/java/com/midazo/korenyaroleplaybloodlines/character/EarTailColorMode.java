package com.midazo.korenyaroleplaybloodlines.character;

/**
 * How ears and tail are coloured. Saved and synced as a byte ordinal, so new values go at the end.
 */
public enum EarTailColorMode {
    /** Matched to the skin; the default. */
    DEFAULT_SKIN_MATCHED,
    /** Tinted with the character's custom primary colour. */
    CUSTOM;

    /**
     * An out-of-range ordinal falls back to DEFAULT_SKIN_MATCHED instead of throwing.
     */
    public static EarTailColorMode byOrdinalSafe(int ordinal) {
        EarTailColorMode[] values = values();
        if (ordinal < 0 || ordinal >= values.length) {
            return DEFAULT_SKIN_MATCHED;
        }
        return values[ordinal];
    }
}
