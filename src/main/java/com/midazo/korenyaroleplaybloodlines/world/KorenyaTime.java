package com.midazo.korenyaroleplaybloodlines.world;

import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;

import net.minecraft.world.World;

/**
 * Configurable conversion between "Korenya minutes" (1440 min per day)
 * and real server ticks (20 TPS).
 *
 * Definitions:
 *  - One full Minecraft in-game day = 24000 world ticks.
 *  - Pacing depends on time-of-day, splitting the day into two equal parts:
 *      - Day phase:   world time in [0, 12000)
 *      - Night phase: world time in [12000,24000)
 *
 * Time budgets:
 *  - realMinutesForFullDay   -> world increases 12000 ticks over that many real minutes
 *  - realMinutesForFullNight -> world increases 12000 ticks over that many real minutes
 *
 * Korenya pacing:
 *  - 1440 Korenya minutes per Korenya day => 24000 / 1440 world ticks per Korenya minute.
 */
public final class KorenyaTime {

    private KorenyaTime() {
    }

    private static final long FULL_DAY_WORLD_TICKS = 24000L;
    private static final long DAY_NIGHT_SPLIT = 12000L;

    private static final double KORENYA_MINUTES_PER_DAY = 1440.0;
    /**
     * 24000 / 1440 = 16.666… world ticks per Korenya minute.
     */
    private static final double WORLD_TICKS_PER_KORENYA_MINUTE = FULL_DAY_WORLD_TICKS / KORENYA_MINUTES_PER_DAY;

    /**
     * Converts Korenya minutes into a real tick wait based on the current world-time phase.
     * Returns at least 1.
     */
    public static long realTicksForKorenyaMinutes(final World overworld, final double korenyaMinutes) {
        // Example: 30 Korenya minutes = 500 world ticks; at 0.5 world ticks per real tick that is
        // 1000 real ticks.
        final double worldTicksNeeded = korenyaMinutes * WORLD_TICKS_PER_KORENYA_MINUTE;
        final double worldPerRealTick = worldTicksPerRealTick(overworld);

        // A non-positive rate is replaced by 1 to avoid division by zero.
        final double safeWorldPerRealTick = (worldPerRealTick <= 0.0D) ? 1.0D : worldPerRealTick;
        final long real = Math.round(worldTicksNeeded / safeWorldPerRealTick);
        // Tiny or negative inputs still give 1, so callers never get a zero-tick wait.
        return Math.max(1L, real);
    }

    /**
     * Current world ticks advanced per real server tick (20 TPS).
     *
     * Day phase:
     *  - Want 12000 world ticks over realMinutesForFullDay minutes.
     *  - Real ticks in that window = realMinutesForFullDay * 60 * 20 = realMinutesForFullDay * 1200.
     *  - worldTicksPerRealTick = 12000 / (realMinutesForFullDay * 1200) = 10 / realMinutesForFullDay.
     *
     * Night phase:
     *  - 10 / realMinutesForFullNight.
     */
    public static double worldTicksPerRealTick(final World overworld) {
        final long time = overworld.func_72820_D();
        // The double modulo maps negative world time into 0..23999, e.g. -1 becomes 23999.
        final long timeOfDay = ((time % FULL_DAY_WORLD_TICKS) + FULL_DAY_WORLD_TICKS) % FULL_DAY_WORLD_TICKS;
        final boolean isDay = timeOfDay < DAY_NIGHT_SPLIT;

        final double realMinutes = isDay ? KorenyaConfig.realMinutesForFullDay : KorenyaConfig.realMinutesForFullNight;
        // Zero or negative config values fall back to 1 minute.
        final double safeMinutes = (realMinutes <= 0.0D) ? 1.0D : realMinutes;

        final double realSecondsForPhase = safeMinutes * 60.0D;
        final double worldTicksPerSecond = DAY_NIGHT_SPLIT / realSecondsForPhase;
        // Example: 20 real minutes gives 12000 / 1200 s = 10 world ticks per second, which is 0.5
        // per real tick.
        return worldTicksPerSecond / 20.0D;
    }
}
