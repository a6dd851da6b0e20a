package com.midazo.korenyaroleplaybloodlines.movement;

/**
 * A movement request sent by the client as a byte ordinal, so new values go at the end.
 */
public enum MovementAction {
    SIT,
    CRAWL,
    LAY_DOWN,
    CLING,
    CLIMB,
    EDGE_GRAB,
    /**
     * Never sent: the fallback for an unknown ordinal. MovementStateManager.handleAction has no
     * case for it, so it changes nothing.
     */
    NONE;

    /**
     * An out-of-range ordinal gives NONE, never null, so a bad packet triggers no action.
     */
    public static MovementAction byOrdinalSafe(int ordinal) {
        MovementAction[] values = values();
        if (ordinal < 0 || ordinal >= values.length) {
            return NONE;
        }
        return values[ordinal];
    }
}
