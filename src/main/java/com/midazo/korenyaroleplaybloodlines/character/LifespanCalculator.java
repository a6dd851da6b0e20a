/*
 * Rolls a character's natural lifespan in whole years, drawn uniformly from an inclusive range
 * chosen by race.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.race.Race;

import java.math.BigInteger;
import java.util.Random;

/**
 * Assigns a random natural-lifespan value at character creation based on race -
 * a vampire's is 200-400 years rather than living "forever".
 */
public final class LifespanCalculator {

    /**
     * A single generator shared by every roll.
     */
    private static final Random RANDOM = new Random();

    private LifespanCalculator() {}

    public static BigInteger rollNaturalLifespan(Race race) {
        int min;
        int max;
        switch (race) {
            case VAMPIRE:
                min = 200;
                max = 400;
                break;
            case MEIFWA:
                min = 90;
                max = 160;
                break;
            case WEREWOLF:
                min = 70;
                max = 120;
                break;
            // Every race not listed above gets 65 to 95 years.
            default:
                min = 65;
                max = 95;
                break;
        }
        // nextInt's bound is exclusive, so the +1 makes max reachable: for a vampire, 200 +
        // nextInt(201) gives 200 to 400.
        int years = min + RANDOM.nextInt(max - min + 1);
        return BigInteger.valueOf(years);
    }
}
