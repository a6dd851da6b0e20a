package com.midazo.korenyaroleplaybloodlines.mage;

import electroblob.wizardry.constants.Tier;

/**
 * Converts an element's cumulative progression total into the highest tier
 * of Wizardry spell of that element the caster may cast.
 *
 * Every successful direct cast (see {@link MageCastManager}) grants
 * {@link #PROGRESSION_PER_CAST} points toward its own element's total.
 * Totals are per element, so practicing one school doesn't unlock another.
 */
public final class MageProgression {

    /** How much a single successful direct cast grants toward its own
     * element's total. */
    public static final int PROGRESSION_PER_CAST = 1;

    private MageProgression() {}

    /**
     * The highest tier this much cumulative progression in a single
     * element unlocks. {@link Tier#NOVICE} is always unlocked; each later
     * tier needs the sum of the Wizardry progression costs of every
     * non-Novice tier up to and including it.
     */
    public static Tier tierUnlockedFor(int cumulativeProgression) {
        int threshold = 0;
        Tier unlocked = Tier.NOVICE;
        // The early break relies on Tier.values() being declared in ascending order.
        for (Tier tier : Tier.values()) {
            if (tier == Tier.NOVICE) continue; // always unlocked
            // Thresholds accumulate. If Apprentice cost 3 and Advanced cost 5, totals from 3 to 7
            // unlock Apprentice and 8 unlocks Advanced.
            threshold += tier.getProgression();
            if (cumulativeProgression >= threshold) {
                unlocked = tier;
            } else {
                break; // tiers ascend in order, nothing above can unlock yet either
            }
        }
        return unlocked;
    }
}
