package com.midazo.korenyaroleplaybloodlines.vampire;

/**
 * An ability toggle sent by the client as a byte ordinal, so new values go at the end. Not all of
 * them are vampire abilities (see MessageVampireAbilityAction for where each one goes).
 */
public enum VampireAbility {
    FEED,
    TURN,
    STRENGTH,
    SPEED,
    HEAL,
    FELINE_CLAWS,
    WEREWOLF_STRENGTH,
    WEREWOLF_SPEED,
    WEREWOLF_BITE,
    WAG_TAIL,
    WINGS,
    /**
     * Never sent: the fallback for an unknown ordinal. The message handler's switch has no case for
     * it, so it triggers nothing.
     */
    NONE;

    /**
     * An out-of-range ordinal gives NONE, never null, so a bad packet triggers no ability.
     */
    public static VampireAbility byOrdinalSafe(int ordinal) {
        VampireAbility[] values = values();
        if (ordinal < 0 || ordinal >= values.length) {
            return NONE;
        }
        return values[ordinal];
    }
}
