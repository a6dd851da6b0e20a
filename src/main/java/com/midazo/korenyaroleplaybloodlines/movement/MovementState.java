package com.midazo.korenyaroleplaybloodlines.movement;

/**
 * A player's movement pose. Synced as a byte ordinal, so new values go at the end.
 */
public enum MovementState {
    NONE,
    SITTING,
    CRAWLING,
    LYING_BACK,
    CLINGING,
    CLIMBING,
    EDGE_HANG,
    EDGE_PULLUP;

    /** True while hanging on or pulling up onto a ledge: other actions are ignored then. */
    public boolean isLockedTransition() {
        return this == EDGE_HANG || this == EDGE_PULLUP;
    }

    public boolean isLying() {
        return this == LYING_BACK;
    }

    /**
     * An out-of-range ordinal falls back to NONE instead of throwing.
     */
    public static MovementState byOrdinalSafe(int ordinal) {
        MovementState[] values = values();
        if (ordinal < 0 || ordinal >= values.length) {
            return NONE;
        }
        return values[ordinal];
    }
}
