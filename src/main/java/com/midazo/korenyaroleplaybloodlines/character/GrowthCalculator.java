package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import java.math.BigInteger;

/**
 * Pure function that decides a character's size scale from their age and sex,
 * using the tunable growth values in {@link KorenyaConfig}.
 *
 * <p>Characters up to age 5 use {@link KorenyaConfig#juvenileSizeScale}, grow
 * linearly to their sex's adult scale at age
 * {@link KorenyaConfig#maturityAgeYears}, then either hold steady or keep growing
 * further if {@link KorenyaConfig#allowPostMaturityGrowth} is enabled. The result
 * is clamped between 0.1 and {@link KorenyaConfig#maxSizeScale}.</p>
 */
public final class GrowthCalculator {

    private GrowthCalculator() {}

    public static float computeSizeScale(Race race, Sex sex, BigInteger age) {
        double ageYears = ageToDouble(age);
        double adultScale = sex == Sex.FEMALE
                ? KorenyaConfig.femaleAdultSizeScale
                : KorenyaConfig.maleAdultSizeScale;

        double juvenile = KorenyaConfig.juvenileSizeScale;
        // Kept above 5 so the interpolation below never divides by zero or by a negative span.
        double maturity = Math.max(5.0001, KorenyaConfig.maturityAgeYears);

        double scale;
        if (ageYears <= 5.0) {
            // Ages up to 5 all use the juvenile scale.
            scale = juvenile;
        } else if (ageYears >= maturity) {
            scale = adultScale;
            if (KorenyaConfig.allowPostMaturityGrowth) {
                // For example, 2000 years past maturity adds twice the per-millennium amount.
                double millenniaPast = (ageYears - maturity) / 1000.0;
                scale += millenniaPast * KorenyaConfig.postMaturityScalePerMillennium;
            }
        } else {
            // For example, with juvenile 0.5, adult 1.0, maturity 20 and age 12.5, the fraction is
            // 0.5 and the scale is 0.75.
            double fraction = (ageYears - 5.0) / (maturity - 5.0);
            scale = juvenile + fraction * (adultScale - juvenile);
        }

        if (scale < 0.1) {
            scale = 0.1;
        }
        // The upper clamp runs last, so it wins if the maximum is set below 0.1.
        if (scale > KorenyaConfig.maxSizeScale) {
            scale = KorenyaConfig.maxSizeScale;
        }
        return (float) scale;
    }

    /** Null counts as age 5; ages too large for a double become {@link Double#MAX_VALUE}. */
    private static double ageToDouble(BigInteger age) {
        if (age == null) {
            return 5.0;
        }
        double value = age.doubleValue();
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return Double.MAX_VALUE;
        }
        return value;
    }
}
