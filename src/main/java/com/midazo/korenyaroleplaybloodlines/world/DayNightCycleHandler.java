package com.midazo.korenyaroleplaybloodlines.world;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Makes vanilla time run at Korenya speed (set by configuration).
 *
 * Fast day:
 *  - Set doDaylightCycle = false so the server won't auto-advance day/night.
 *  - Advance worldTime per tick by a computed amount for correct /time math.
 *  - Fix fractional accumulation so pacing is exact regardless of config ratios.
 *  - Advance the KorenyaCalendar when we cross 24,000-world-tick boundaries in a deterministic way.
 */
public class DayNightCycleHandler {

    /**
     * Length of one world day in ticks; calendar day indices are world time divided by this.
     */
    private static final long FULL_DAY = 24000L;

    // Track fractional world time to avoid truncation and keep exact pacing.
    private static final Map<Integer, Double> ACCUMULATOR = new ConcurrentHashMap<>();

    @SubscribeEvent
    public void onWorldLoad(final WorldEvent.Load event) {
        if (event.getWorld().field_72995_K) {
            return;
        }

        // Prevent vanilla daylight cycle from fighting our custom progression.
        if (event.getWorld().field_73011_w.getDimension() == 0) {
            event.getWorld().func_82736_K().func_82764_b("doDaylightCycle", "false");
        }
    }

    @SubscribeEvent
    public void onWorldTick(final TickEvent.WorldTickEvent event) {
        // Only the END phase is handled, so time advances once per server tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        final World world = event.world;
        if (world.field_72995_K) {
            return; // server only
        }
        if (world.field_73011_w.getDimension() != 0) {
            return; // Overworld only
        }
        if (!RoleplayModeManager.isEnabled()) {
            return; // the day is frozen while roleplay mode is off
        }

        long time = world.func_72820_D();
        // The rate is read before this tick's advance, so a tick that crosses 12000 still uses the
        // old phase's rate.
        final double worldTicksPerServerTick = KorenyaTime.worldTicksPerRealTick(world);

        final int dim = world.field_73011_w.getDimension();
        // Example: at 0.4 world ticks per tick the accumulator goes 0.4, 0.8, 1.2, then one tick
        // is added and 0.2 is kept.
        final double acc = ACCUMULATOR.getOrDefault(dim, 0.0D) + worldTicksPerServerTick;

        // Add whole world ticks, keep remainder in accumulator.
        long wholeTicks = (long) acc;
        // With zero whole ticks the world time is left alone and the fraction still carries over.
        if (wholeTicks > 0) {
            world.func_72877_b(time + wholeTicks);
        }
        ACCUMULATOR.put(dim, acc - wholeTicks);

        // Update calendar based on actual 24,000-world-tick "days" that have passed.
        advanceCalendarIfNeeded(world);
    }

    /**
     * Advances the KorenyaCalendar when the world time crosses new 24,000-tick day boundaries.
     * Uses a deterministic day index derived from worldTime, so /time set won't double-advance.
     */
    private static void advanceCalendarIfNeeded(final World overworld) {
        final long time = overworld.func_72820_D();

        // Day index derived from worldTime. floorDiv handles negative worldTime correctly.
        final long newDayIndex = Math.floorDiv(time, FULL_DAY);

        final KorenyaCalendar cal = KorenyaCalendar.get(overworld);

        final long last = cal.getLastSeenDayIndex();
        // A negative marker means no day has been seen for this save. The current index is adopted
        // without advancing, so existing world time never counts as elapsed days.
        if (last < 0) {
            // First run for this world save.
            cal.setLastSeenDayIndex(newDayIndex);
            return;
        }

        // A jump of several days advances the calendar at once, e.g. world time 24000 to 96000
        // moves index 1 to 4, which is three days.
        if (newDayIndex > last) {
            cal.advanceDays(newDayIndex - last);
            cal.setLastSeenDayIndex(newDayIndex);
        } else if (newDayIndex < last) {
            // Time went backwards; reset the last-seen marker without advancing the calendar.
            cal.setLastSeenDayIndex(newDayIndex);
        }
    }
}
