package com.midazo.korenyaroleplaybloodlines.economy;

import com.midazo.korenyaroleplaybloodlines.character.CharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaCalendar;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

/**
 * Implements the dual economy of Korenya.
 *
 * Before the year 1900 money uses the Gold / Silver / Copper system. Once the calendar has
 * reached the year 1900, a player with a character receives a one-time grant of 2000 won,
 * after which balances are shown in won.
 */
public final class EconomyManager {

    /**
     * Inclusive threshold: the year 1900 itself already counts as the modern era.
     */
    public static final int MODERN_ERA_YEAR = 1900;

    private EconomyManager() {}

    /** @return true once the Korenya calendar has reached the modern era. */
    public static boolean isModernEra(World anyDimension) {
        return KorenyaCalendar.get(anyDimension).getYear() >= MODERN_ERA_YEAR;
    }

    /**
     * Detects the era transition and awards the one-time 2000 won grant. Repeated calls are
     * harmless because the grant is flagged on the character.
     */
    public static void checkEraTransition(EntityPlayerMP player, ICharacterData data) {
        // A player without a character gets nothing yet, and the flag limits the grant to once per
        // character data, so this is safe to call every tick or login.
        if (!data.hasCharacter() || data.hasReceivedWonGrant()) {
            return;
        }
        if (isModernEra(player.func_71121_q())) {
            // Adds to any won already held rather than replacing it.
            data.setWon(data.getWon() + CharacterData.WON_GRANT_AMOUNT);
            data.setHasReceivedWonGrant(true);
            KorenyaChat.send(player, "Korenya has entered the modern era. You have received 2000 won.");
        }
    }

    /** Human-readable account balance in whichever currency is currently in circulation. */
    public static String formatBalance(ICharacterData data, World anyDimension) {
        // Gold, silver and copper are not converted. They stay stored but are no longer shown once
        // the era flips.
        if (isModernEra(anyDimension)) {
            return data.getWon() + " won";
        }
        return data.getGold() + " gold, " + data.getSilver() + " silver, " + data.getCopper()
                + " copper";
    }
}
