package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.world.KorenyaCalendar;

import java.math.BigInteger;

import net.minecraft.world.World;

/**
 * The birthday / age computation. A character is born on a specific Korenya date
 * and at a specific tick of the day; their age goes up when both the birth date
 * and the birth tick of day have been reached.
 *
 * Everything here runs on the Overworld's time: the tick of day (world time mod
 * one day) and the Korenya calendar of the Overworld.
 */
public final class BirthdayUtil {

    /** Minecraft's in-game day length in ticks. */
    private static final long FULL_DAY_TICKS = 24000L;

    private BirthdayUtil() {
    }

    /** The Overworld for whichever world is given, falling back to the given world. */
    public static World overworld(World world) {
        if (world.field_73011_w.getDimension() == 0) {
            return world;
        }
        // When there is no server, the given world is used as is.
        return world.func_73046_m() != null ? world.func_73046_m().func_71218_a(0) : world;
    }

    /** Stamps a birthday at this exact moment, back-dated by the given age in years. */
    public static void anchorBirthdayNow(World world, ICharacterData data, int knownAge) {
        World ow = overworld(world);
        KorenyaCalendar cal = KorenyaCalendar.get(ow);
        // For example, in year 500 with knownAge 30, the birth year is 470 with today's date and
        // tick, so computeAge returns 30 from this moment on.
        data.setBirthYear(cal.getYear() - knownAge);
        data.setBirthMonth(cal.getMonth());
        data.setBirthDay(cal.getDay());
        // floorMod keeps the tick in 0..23999 even when world time is negative.
        data.setBirthTickOfDay((int) Math.floorMod(ow.func_72820_D(), FULL_DAY_TICKS));
    }

    /**
     * The character's current age in whole years: calendar-year difference,
     * minus one until this year's birthday tick has been reached.
     */
    public static int computeAge(World world, ICharacterData data) {
        World ow = overworld(world);
        KorenyaCalendar cal = KorenyaCalendar.get(ow);
        int nowTick = (int) Math.floorMod(ow.func_72820_D(), FULL_DAY_TICKS);
        int age = cal.getYear() - data.getBirthYear();
        // The birthday counts as reached from its exact tick onward. For example, with a birth
        // year of 470 on 3/10 at tick 6000, in year 500 on 3/10 the age is 29 at tick 5999 and 30
        // at tick 6000.
        boolean passed = cal.getMonth() > data.getBirthMonth()
                || (cal.getMonth() == data.getBirthMonth() && cal.getDay() > data.getBirthDay())
                || (cal.getMonth() == data.getBirthMonth() && cal.getDay() == data.getBirthDay()
                    && nowTick >= data.getBirthTickOfDay());
        if (!passed) {
            age -= 1;
        }
        return age;
    }

    /** The birthday as MM/DD/YYYY. */
    public static String formatBirthday(ICharacterData data) {
        return String.format("%02d/%02d/%04d", data.getBirthMonth(), data.getBirthDay(), data.getBirthYear());
    }

    /**
     * Narrows a BigInteger age to an int: null gives the minimum age, negatives
     * become zero and values of 2^30 or more clamp to 2^30 - 1 instead of wrapping.
     */
    public static int safeIntAge(BigInteger age) {
        if (age == null) {
            return CharacterData.MIN_AGE.intValue();
        }
        BigInteger clamped = age.max(BigInteger.ZERO);
        // 2^30 itself has a bitLength of 31, so it clamps to 1073741823 (2^30 - 1).
        return clamped.bitLength() > 30 ? 1073741823 : clamped.intValue();
    }
}
