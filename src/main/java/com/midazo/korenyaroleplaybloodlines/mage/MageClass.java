package com.midazo.korenyaroleplaybloodlines.mage;

import electroblob.wizardry.constants.Element;

/**
 * The mage classes a character can be, whether a given class is pickable at
 * character-creation time, and which element each one is tied to (see
 * {@link MageAccess}).
 *
 * An elemental class may cast any spell whose {@link Element} matches the
 * class's own element. {@link #WARLOCK} isn't element-locked at all, and
 * {@link #NONE} grants nothing by itself.
 */
public enum MageClass {
    /**
     * Characters are stored by ordinal (see byOrdinalSafe). Reordering or inserting constants
     * changes which class saved values resolve to, so add new ones at the end.
     */
    NONE(null, "none"),
    PYROMANCER(Element.FIRE, "pyromancer"),
    CRYOMANCER(Element.ICE, "cryomancer"),
    STORMCALLER(Element.LIGHTNING, "stormcaller"),
    NECROMANCER(Element.NECROMANCY, "necromancer"),
    GEOMANCER(Element.EARTH, "geomancer"),
    SORCERER(Element.SORCERY, "sorcerer"),
    HEALER(Element.HEALING, "healer"),
    /**
     * Not element-locked like the other classes: may cast any spell,
     * through a wand (see {@link MageCastManager}).
     */
    WARLOCK(null, "warlock");

    /**
     * The class used when none has been chosen, and the fallback for
     * invalid stored values.
     */
    public static final MageClass DEFAULT = NONE;

    /** Null for a class not tied to any one element ({@link #NONE} and
     * {@link #WARLOCK}). */
    private final Element element;
    /** Stable lowercase key for language lookups, independent of the enum
     * name. */
    private final String key;

    MageClass(Element element, String key) {
        this.element = element;
        this.key = key;
    }

    public Element getElement() {
        return element;
    }

    public String getKey() {
        return key;
    }

    /**
     * Translation keys live under {@code mageclass.korenyarp.<key>}.
     */
    public String getTranslationKey() {
        return "mageclass.korenyarp." + key;
    }

    /** True if a player can pick this class during character creation. */
    public boolean isSelectableAtCreation() {
        // True for every constant, including NONE and WARLOCK.
        return true;
    }

    /** Whether this class is tied to one specific {@link Element}'s school
     * of magic. */
    public boolean isElemental() {
        // False exactly for NONE and WARLOCK.
        return element != null;
    }

    /**
     * Resolves a class by its stored ordinal, falling back to
     * {@link #DEFAULT} for anything out of range.
     */
    public static MageClass byOrdinalSafe(int ordinal) {
        MageClass[] values = values();
        // Negative or too-large values, such as -1 or 9 with the nine constants here, resolve to
        // NONE.
        if (ordinal < 0 || ordinal >= values.length) return DEFAULT;
        return values[ordinal];
    }
}
