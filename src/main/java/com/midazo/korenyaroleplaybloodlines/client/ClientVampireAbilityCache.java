/*
 * Stores the last vampire ability state received by update. The remaining-time getters compare the
 * stored end ticks with lastKnownWorldTick. That tick changes only in update, so the countdowns
 * step only when a new update arrives.
 */
package com.midazo.korenyaroleplaybloodlines.client;

public final class ClientVampireAbilityCache {
    private static long feedCooldownEndTick;
    private static long turnCooldownEndTick;
    private static boolean strengthActive;
    private static boolean speedActive;
    private static boolean beingTurned;
    private static long turnCompletionWorldTick;
    /**
     * World tick at the time of the last update, used as "now" by all three countdowns.
     */
    private static long lastKnownWorldTick;

    private ClientVampireAbilityCache() {
    }

    /**
     * Replaces all seven values together, so the getters always read one consistent snapshot.
     */
    public static void update(long feedCooldownEndTick, long turnCooldownEndTick,
                              boolean strengthActive, boolean speedActive,
                              boolean beingTurned, long turnCompletionWorldTick,
                              long currentWorldTick) {
        ClientVampireAbilityCache.feedCooldownEndTick = feedCooldownEndTick;
        ClientVampireAbilityCache.turnCooldownEndTick = turnCooldownEndTick;
        ClientVampireAbilityCache.strengthActive = strengthActive;
        ClientVampireAbilityCache.speedActive = speedActive;
        ClientVampireAbilityCache.beingTurned = beingTurned;
        ClientVampireAbilityCache.turnCompletionWorldTick = turnCompletionWorldTick;
        ClientVampireAbilityCache.lastKnownWorldTick = currentWorldTick;
    }

    public static double feedSecondsRemaining() {
        return ticksToSeconds(feedCooldownEndTick - lastKnownWorldTick);
    }

    public static double turnSecondsRemaining() {
        return ticksToSeconds(turnCooldownEndTick - lastKnownWorldTick);
    }

    public static double turningSecondsRemaining() {
        return ticksToSeconds(turnCompletionWorldTick - lastKnownWorldTick);
    }

    public static boolean isStrengthActive() {
        return strengthActive;
    }

    public static boolean isSpeedActive() {
        return speedActive;
    }

    public static boolean isBeingTurned() {
        return beingTurned;
    }

    /**
     * Converts at 20 ticks per second. For example, an end tick of 1300 with a last known tick of
     * 1000 leaves 300 ticks, or 15.0 seconds. An end tick at or before the last known tick gives 0
     * instead of a negative time.
     */
    private static double ticksToSeconds(long ticks) {
        if (ticks <= 0) {
            return 0.0D;
        }
        return ticks / 20.0D;
    }
}
