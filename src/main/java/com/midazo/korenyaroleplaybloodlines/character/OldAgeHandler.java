package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.race.Race;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.math.BigInteger;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Warns characters when they are within {@link #WARNING_WINDOW_YEARS} of
 * their natural lifespan, and ends the character once their age reaches it,
 * starting creation of a new one.
 *
 * <p>Vampires and characters with hybrid vampire traits are exempt. The
 * warning is only delivered once per character, guarded by
 * {@link ICharacterData#hasReceivedOldAgeWarning()}.</p>
 */
public final class OldAgeHandler {

    /** How many in-game years before death the warning is sent. */
    private static final long WARNING_WINDOW_YEARS = 5;

    private OldAgeHandler() {}

    public static void checkOldAge(EntityPlayerMP player, ICharacterData data) {
        if (!data.hasCharacter() || data.getRace() == Race.VAMPIRE || data.isHybridVampireTraits()) {
            return;
        }
        BigInteger age = data.getAge();
        BigInteger lifespan = data.getNaturalLifespanYears();
        // A lifespan of zero or less disables both death and the warning.
        if (lifespan.compareTo(BigInteger.ZERO) <= 0) {
            return;
        }

        // Death is checked before the warning, so a character whose age passes the whole window in
        // one step dies without being warned first.
        if (age.compareTo(lifespan) >= 0) {
            KorenyaChat.send(player, "Your character has died of old age.");
            // Clearing hasCharacter makes the first guard return on later calls, so death is
            // handled only once.
            data.setHasCharacter(false);
            data.setNeedsNewCharacter(true);
            CharacterNetworkUtil.syncToSelfAndTracking(player, data);
            CharacterCreationManager.start(player);
            return;
        }

        if (!data.hasReceivedOldAgeWarning()) {
            // For example, a lifespan of 80 triggers the warning from age 75.
            BigInteger warningThreshold = lifespan.subtract(BigInteger.valueOf(WARNING_WINDOW_YEARS));
            if (age.compareTo(warningThreshold) >= 0) {
                // The flag is set before sending, so the warning goes out once per character.
                data.setHasReceivedOldAgeWarning(true);
                KorenyaChat.send(player,
                        "You feel your age catching up with you. Your time may not be much longer.");
            }
        }
    }
}
