package com.midazo.korenyaroleplaybloodlines.race;

import java.util.ArrayList;
import java.util.List;

/**
 * The playable baseline races.
 *
 * <p>Hybrid vampire variants are modeled as separate flags on {@link com.midazo.korenyaroleplaybloodlines.character.ICharacterData}
 * (e.g., {@code hybridVampireTraits}) rather than as additional enum values.</p>
 */
public enum Race
{
    /**
     * byOrdinalSafe maps ordinals by declaration position. Reordering or inserting changes which
     * race an existing ordinal means, so new values go at the end.
     */
    HUMAN("human", true),
    MEIFWA("meifwa", true),

    /**
     * Convertible-only race (cannot be selected during character creation).
     */
    VAMPIRE("vampire", false),

    /**
     * Selectable at character creation.
     */
    WEREWOLF("werewolf", true);

    /** The default race, also used whenever an invalid ordinal is encountered. */
    public static final Race DEFAULT = HUMAN;

    /**
     * Feeds getTranslationKey as "race.korenyarp." plus this key.
     */
    private final String key;
    private final boolean selectableAtCreation;

    Race(String key, boolean selectableAtCreation)
    {
        this.key = key;
        this.selectableAtCreation = selectableAtCreation;
    }

    /** Lowercase id used in translation keys and other lookups. */
    public String getKey()
    {
        return key;
    }

    /** Translation key for display name, e.g. {@code "race.korenyarp.vampire"}. */
    public String getTranslationKey()
    {
        return "race.korenyarp." + key;
    }

    /** @return {@code true} if this race is selectable at character creation. */
    public boolean isSelectableAtCreation()
    {
        return selectableAtCreation;
    }

    /**
     * @return all races selectable at creation (ordering matches declaration order)
     */
    public static Race[] creationSelectable()
    {
        // Filtering values() keeps declaration order, which currently gives HUMAN, MEIFWA,
        // WEREWOLF.
        List<Race> list = new ArrayList<Race>();
        for (Race race : values())
        {
            if (race.isSelectableAtCreation())
            {
                list.add(race);
            }
        }
        return list.toArray(new Race[0]);
    }

    /**
     * Resolves an ordinal to a race, falling back to {@link #DEFAULT} for out-of-range or negative values.
     *
     * @param ordinal ordinal value
     * @return a valid race, never {@code null}
     */
    public static Race byOrdinalSafe(int ordinal)
    {
        Race[] values = values();
        // For example, -1 or 4 resolves to HUMAN.
        if (ordinal < 0 || ordinal >= values.length)
        {
            return DEFAULT;
        }
        return values[ordinal];
    }

    /**
     * Same as {@link #byOrdinalSafe(int)} but additionally rejects non-selectable-at-creation races,
     * falling back to {@link #DEFAULT} when the resolved race cannot be chosen during creation.
     *
     * @param ordinal ordinal value
     * @return a race suitable for character creation, never {@code null}
     */
    public static Race byOrdinalSafeForCreation(int ordinal)
    {
        Race race = byOrdinalSafe(ordinal);
        // Ordinal 2 resolves to VAMPIRE, which is not selectable, so creation gets HUMAN instead.
        return race.isSelectableAtCreation() ? race : DEFAULT;
    }
}
