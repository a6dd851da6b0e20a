/*
 * Only MEIFWA reports ears and tail; every other race, and null, gives false.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.race.Race;

public final class RaceFeatures {
    private RaceFeatures() {
    }

    public static boolean hasEarsAndTail(Race race) {
        return race == Race.MEIFWA;
    }
}
