package com.midazo.korenyaroleplaybloodlines.world;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.storage.WorldSavedData;

/**
 * Persistent world data for the Korenya calendar.
 *
 * Calendar rules (Korenya):
 * - 12 months
 * - Month lengths:
 *     Jan 31, Feb 28, Mar 31, Apr 30, May 31, Jun 30,
 *     Jul 31, Aug 31, Sep 30, Oct 31, Nov 30, Dec 31
 * - Leap years follow Gregorian: leap every 4 years, except centuries unless divisible by 400.
 * - Weekday names: Monday..Sunday.
 *
 * Advancement rules:
 * - On day advancement, increment (day), then if day > daysInMonth(month,year):
 *     day = 1, month++, if month > 12 then month = 1, year++
 * - Also advance weekday index (Mon->...->Sun->wrap).
 *
 * DayNightCycleHandler controls time progression; this class only records the date.
 */
public class KorenyaCalendar extends WorldSavedData {

    /**
     * Storage key; renaming it makes existing saves load as a fresh calendar.
     */
    private static final String DATA_NAME = "korenyarp_calendar";

    // Default starting point.
    private static final int START_YEAR = 1000;
    private static final int START_MONTH = 2;   // 1..12
    private static final int START_DAY = 1;     // 1..31
    private static final int START_WEEKDAY_INDEX = 0; // 0=Monday

    // Guard against extreme forward jumps (e.g. a large /time set) to avoid long lag-causing loops.
    private static final long MAX_DAYS_PER_ADVANCE = 36500L; // 100 years

    private static final String[] WEEKDAY_NAMES = new String[] {
            "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"
    };

    private static final String[] MONTH_NAMES = new String[] {
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    };

    // Stored state (1-based month/day)
    private int year = START_YEAR;
    private int month = START_MONTH;
    private int day = START_DAY;
    private int weekdayIndex = START_WEEKDAY_INDEX; // 0=Monday

    // Used by DayNightCycleHandler to know when the game crossed a new world-time "day" boundary.
    private long lastSeenDayIndex = -1L;

    public KorenyaCalendar(final String name) {
        super(name);
    }

    /**
     * Resolves to the dimension 0 world whenever a server is present, so all dimensions share one
     * calendar; without a server the given world's own storage is used. A missing entry is created
     * and registered so later calls return the same object.
     */
    public static KorenyaCalendar get(final World world) {
        final World overworld = (world.field_73011_w.getDimension() == 0)
                ? world
                : (world.func_73046_m() != null ? world.func_73046_m().func_71218_a(0) : world);

        KorenyaCalendar data = (KorenyaCalendar) overworld.func_175693_T()
                .func_75742_a(KorenyaCalendar.class, DATA_NAME);
        if (data == null) {
            data = new KorenyaCalendar(DATA_NAME);
            overworld.func_175693_T().func_75745_a(DATA_NAME, data);
        }
        return data;
    }

    public long getLastSeenDayIndex() {
        return this.lastSeenDayIndex;
    }

    public void setLastSeenDayIndex(final long value) {
        // Skips the dirty mark when the value is unchanged, so no save is triggered for nothing.
        if (this.lastSeenDayIndex != value) {
            this.lastSeenDayIndex = value;
            func_76185_a(); // WorldSavedData: mark dirty
        }
    }

    public void advanceDays(final long count) {
        // Zero or negative counts are ignored; the date is never rewound.
        if (count <= 0) {
            return;
        }

        // Days beyond 36500 are dropped, not deferred. The caller still moves lastSeenDayIndex to
        // the new index, so a jump of 50000 days advances the date only 36500.
        final long clamped = Math.min(count, MAX_DAYS_PER_ADVANCE);

        for (long i = 0; i < clamped; i++) {
            advanceOneDay();
        }

        // Marked dirty once after the whole loop rather than per day.
        func_76185_a();
    }

    private void advanceOneDay() {
        this.day = this.day + 1;
        // The weekday wraps 6 to 0 on its own and is never derived from the date.
        this.weekdayIndex = (this.weekdayIndex + 1) % 7;

        final int daysInMonth = daysInMonth(this.year, this.month);
        // January 31 rolls to February 1; December 31 rolls to January 1 of the next year.
        if (this.day > daysInMonth) {
            this.day = 1;
            this.month++;
            if (this.month > 12) {
                this.month = 1;
                this.year++;
            }
        }
    }

    public int getYear() {
        return this.year;
    }

    public int getMonth() {
        return this.month;
    }

    public int getDay() {
        return this.day;
    }

    /**
     * Clamped so an out-of-range month from NBT gives January or December instead of throwing,
     * e.g. month 0 reads as January.
     */
    public String getMonthName() {
        return MONTH_NAMES[Math.max(0, Math.min(11, this.month - 1))];
    }

    /**
     * Clamped the same way for a weekday index outside 0..6.
     */
    public String getWeekdayName() {
        return WEEKDAY_NAMES[Math.max(0, Math.min(6, this.weekdayIndex))];
    }

    public String getFormattedDate() {
        return getWeekdayName() + ", " + getMonthName() + " " + this.day + ", Year " + this.year;
    }

    /**
     * Unknown months fall back to 30 days; a month above 12 is then reset to 1 on the next
     * rollover.
     */
    private static int daysInMonth(final int year, final int month) {
        switch (month) {
            case 1: // Jan
            case 3: // Mar
            case 5: // May
            case 7: // Jul
            case 8: // Aug
            case 10: // Oct
            case 12: // Dec
                return 31;
            case 2: // Feb
                return isLeapYear(year) ? 29 : 28;
            case 4: // Apr
            case 6: // Jun
            case 9: // Sep
            case 11: // Nov
                return 30;
            default:
                return 30;
        }
    }

    /**
     * Example: 1000 and 1900 are not leap years, 1004 and 2000 are. The start year 1000 therefore
     * gives the start month February 28 days.
     */
    private static boolean isLeapYear(final int year) {
        // Gregorian rules
        return (year % 4 == 0) && (year % 100 != 0 || year % 400 == 0);
    }

    @Override
    public void func_76184_a(final NBTTagCompound nbt) {
        // A missing key falls back to the start value. Loaded values are not range-checked here.
        this.year = nbt.func_74764_b("year") ? nbt.func_74762_e("year") : START_YEAR;
        this.month = nbt.func_74764_b("month") ? nbt.func_74762_e("month") : START_MONTH;
        this.day = nbt.func_74764_b("day") ? nbt.func_74762_e("day") : START_DAY;
        this.weekdayIndex = nbt.func_74764_b("weekdayIndex") ? nbt.func_74762_e("weekdayIndex") : START_WEEKDAY_INDEX;
        // A missing lastSeenDayIndex reads as -1, which makes the handler re-sync without
        // advancing the date.
        this.lastSeenDayIndex = nbt.func_74764_b("lastSeenDayIndex") ? nbt.func_74763_f("lastSeenDayIndex") : -1L;
    }

    @Override
    public NBTTagCompound func_189551_b(final NBTTagCompound compound) {
        // Key names must match those read in func_76184_a.
        compound.func_74768_a("year", this.year);
        compound.func_74768_a("month", this.month);
        compound.func_74768_a("day", this.day);
        compound.func_74768_a("weekdayIndex", this.weekdayIndex);
        compound.func_74772_a("lastSeenDayIndex", this.lastSeenDayIndex);
        return compound;
    }
}
