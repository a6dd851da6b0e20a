package com.midazo.korenyaroleplaybloodlines.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.Test;

/** Korenya-paced world time, the calendar shown by /korenyadate, and the game rules set on world load. */
public class DayNightTest {

    private static final Pattern DATE = Pattern.compile("Today is (\\w+), (\\w+) (\\d+), Year (\\d+)\\.");

    private static World overworld() {
        return TestHost.get().server.func_71218_a(0);
    }

    /** Sets the overworld's time (as /time set does) and lets one tick pass. */
    private static long setTimeAndTick(long time) {
        overworld().func_72877_b(time);
        TestHost.run("tick");
        return overworld().func_72820_D();
    }

    private static String date(String player) {
        Matcher m = DATE.matcher(TestHost.run(player + ": /korenyadate"));
        assertTrue(m.find());
        return m.group(0);
    }

    /** The date that lies n days after the one shown, with the weekday counted on from the shown one. */
    private static String plusDays(String shown, long n) {
        Matcher m = DATE.matcher(shown);
        assertTrue(m.find());
        LocalDate d = LocalDate.of(Integer.parseInt(m.group(4)), Month.valueOf(m.group(2).toUpperCase(Locale.ROOT)),
                Integer.parseInt(m.group(3))).plusDays(n);
        DayOfWeek w = DayOfWeek.valueOf(m.group(1).toUpperCase(Locale.ROOT)).plus(n);
        return String.format("Today is %s, %s %d, Year %d.", cap(w.name()), cap(d.getMonth().name()),
                d.getDayOfMonth(), d.getYear());
    }

    private static String cap(String s) {
        return s.charAt(0) + s.substring(1).toLowerCase(Locale.ROOT);
    }

    @Test
    public void worldTimeRunsAtTheConfiguredDayAndNightPaceAndADayAdvancesTheCalendar() {
        TestHost.run("login Dora");
        assertEquals("false", overworld().func_82736_K().func_82767_a("doDaylightCycle"));
        double day = KorenyaConfig.realMinutesForFullDay;
        double night = KorenyaConfig.realMinutesForFullNight;
        try {
            // 12000 world ticks in 0.5 real minutes = 20 per tick by day; 10 per tick by night (1 minute).
            KorenyaConfig.realMinutesForFullDay = 0.5;
            KorenyaConfig.realMinutesForFullNight = 1.0;
            assertEquals(11980L, setTimeAndTick(11960L));
            TestHost.run("tick");
            assertEquals(12000L, overworld().func_72820_D());
            // The rate is read before the advance: from 12000 on it is night.
            TestHost.run("tick");
            assertEquals(12010L, overworld().func_72820_D());
            // Negative time counts as the end of the previous night.
            assertEquals(0L, setTimeAndTick(-10L));

            String before = date("Dora");
            assertEquals(24005L, setTimeAndTick(23995L));
            assertEquals(plusDays(before, 1), date("Dora"));
        } finally {
            KorenyaConfig.realMinutesForFullDay = day;
            KorenyaConfig.realMinutesForFullNight = night;
        }
    }

    @Test
    public void theDayStandsStillWhileRoleplayModeIsOffAndTurnsAtTheKorenyaPaceOnly() {
        TestHost.run("login Gil", "op Gil");
        double day = KorenyaConfig.realMinutesForFullDay;
        try {
            KorenyaConfig.realMinutesForFullDay = 0.5; // 20 world ticks a tick by day
            setTimeAndTick(1000L);
            TestHost.run("Gil: /roleplay disable");
            long frozen = overworld().func_72820_D();
            TestHost.run("tick 50");
            assertEquals(frozen, overworld().func_72820_D());

            TestHost.run("Gil: /roleplay enable");
            assertEquals("false", overworld().func_82736_K().func_82767_a("doDaylightCycle"));
            long resumed = overworld().func_72820_D();
            TestHost.run("tick 10");
            assertEquals(resumed + 200L, overworld().func_72820_D());
        } finally {
            KorenyaConfig.realMinutesForFullDay = day;
        }
    }

    @Test
    public void calendarFollowsMonthLengthsLeapYearsAndTimeJumps() {
        TestHost.run("login Emil");
        long index = Math.floorDiv(overworld().func_72820_D(), 24000L) + 1;
        setTimeAndTick(index * 24000L);
        String start = date("Emil");

        // Four years and some days at once: months of 28/29/30/31 days, leap years, the year's turn.
        setTimeAndTick((index + 1500) * 24000L);
        assertEquals(plusDays(start, 1500), date("Emil"));

        // Time set backwards does not move the date, and counting goes on from there.
        setTimeAndTick((index + 10) * 24000L);
        assertEquals(plusDays(start, 1500), date("Emil"));
        setTimeAndTick((index + 12) * 24000L);
        assertEquals(plusDays(start, 1502), date("Emil"));

        // A huge jump is capped at 36500 days (across a non-leap century year).
        setTimeAndTick((index + 12 + 40000) * 24000L);
        assertEquals(plusDays(start, 1502 + 36500), date("Emil"));
    }

    @Test
    public void worldLoadSetsTheRespawnRulesAndStopsDaylightOnServerWorldsOnly() {
        World nether = TestHost.get().server.func_71218_a(-1);
        assertEquals("true", nether.func_82736_K().func_82767_a("doImmediateRespawn"));
        assertEquals("false", nether.func_82736_K().func_82767_a("mpmAllowEntityModels"));
        assertEquals("true", nether.func_82736_K().func_82767_a("doDaylightCycle"));

        // Every load sets them again.
        overworld().func_82736_K().func_82764_b("doImmediateRespawn", "false");
        overworld().func_82736_K().func_82764_b("doDaylightCycle", "true");
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(overworld()));
        assertEquals("true", overworld().func_82736_K().func_82767_a("doImmediateRespawn"));
        assertEquals("false", overworld().func_82736_K().func_82767_a("doDaylightCycle"));

        // The client's copy of a world is left alone.
        TestHost.run("login Finn");
        World client = Minecraft.func_71410_x().field_71441_e;
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(client));
        assertEquals("", client.func_82736_K().func_82767_a("doImmediateRespawn"));
        assertEquals("true", client.func_82736_K().func_82767_a("doDaylightCycle"));
    }
}
