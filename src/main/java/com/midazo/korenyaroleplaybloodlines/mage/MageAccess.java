package com.midazo.korenyaroleplaybloodlines.mage;

import com.midazo.korenyaroleplaybloodlines.race.Race;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.spell.Spell;

/**
 * The "is this spell castable by this player" decision. Each source of
 * access - a chosen {@link MageClass}, or the
 * {@link com.midazo.korenyaroleplaybloodlines.race.Race#MEIFWA Mei'Fwa}
 * race's forest magic - is tested independently and combined in
 * {@link #canCast}.
 *
 * A single static question with no side effects, called by the server gate
 * ({@link MageCastManager}) before cooldown and progression logic.
 */
public final class MageAccess {

    private MageAccess() {}

    /**
     * A player's {@link MageClass} either matches the spell's own
     * {@link Element} exactly (the elemental classes) or is
     * {@link MageClass#WARLOCK}, which may cast any spell.
     */
    public static boolean canCastViaClass(MageClass mageClass, Spell spell) {
        if (mageClass == null || spell == null) return false;
        // WARLOCK must be tested before isElemental, because its element is null and it would
        // otherwise be rejected as non-elemental.
        if (mageClass == MageClass.WARLOCK) return true;
        // NONE also has a null element, so it grants nothing through this path; forest magic is
        // its only route.
        if (!mageClass.isElemental()) return false;
        return spell.getElement() == mageClass.getElement();
    }

    /**
     * Mei'Fwa forest magic - regardless of the player's own {@link MageClass}
     * (including NONE) - grants access to the EARTH, HEALING and LIGHTNING
     * schools.
     */
    public static boolean canCastViaForestMagic(Race race, Spell spell) {
        if (race != Race.MEIFWA || spell == null) return false;
        Element element = spell.getElement();
        return element == Element.EARTH
                || element == Element.HEALING
                || element == Element.LIGHTNING;
    }

    /** True if either path grants access. */
    public static boolean canCast(MageClass mageClass, Race race, Spell spell) {
        // The class test runs first and the forest-magic test only when it fails; neither has side
        // effects, so the order never changes the answer.
        return canCastViaClass(mageClass, spell) || canCastViaForestMagic(race, spell);
    }
}
