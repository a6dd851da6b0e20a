package com.midazo.korenyaroleplaybloodlines.character;

/** Steps of the character creation wizard. */
public enum CreationStep {
    RACE,
    MAGE_CLASS,
    SEX,
    AGE,
    FIRST_NAME,
    LAST_NAME,
    LANGUAGE,
    /** A second creation language choice. */
    LANGUAGE_2,
    /**
     * Final step, after both language choices.
     */
    CONFIRM
}
