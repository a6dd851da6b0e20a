/*
 * Runs a two-step roleplay name change. requestChange checks the character, normalises both names
 * with cleanName and stores them in PENDING under the player's UUID, then asks the player to
 * confirm. The reply arrives through handleCommandReply (a subcommand) or handleChatReply (plain
 * chat). Both pass it to resolve, which applies or drops the pending pair and syncs the new name
 * to the player and to nearby trackers.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;

public final class RoleplayNameManager {
    /**
     * Holds at most one pending first/last pair per player UUID; a new request overwrites the old
     * one. Entries are removed only by a confirm or cancel in resolve.
     */
    private static final Map<UUID, String[]> PENDING = new ConcurrentHashMap<>();

    private RoleplayNameManager() {
    }

    public static boolean hasPendingChange(EntityPlayerMP player) {
        return PENDING.containsKey(player.func_110124_au());
    }

    /**
     * Queue a name change and prompt the player for confirmation. Accepts
     * confirmation via {@code /rpname confirm|cancel} or plain-chat
     * "confirm"/"cancel" messages.
     */
    public static void requestChange(EntityPlayerMP player, String rawFirst, String rawLast) {
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter()) {
            KorenyaChat.send(player, "You do not have a character yet.");
            return;
        }

        // Each name is validated separately, and the request is refused if either one fails.
        String first = cleanName(rawFirst);
        String last = cleanName(rawLast);
        if (first == null || last == null) {
            KorenyaChat.send(player, "Names must be letters only, 1-24 characters.");
            return;
        }

        PENDING.put(player.func_110124_au(), new String[]{first, last});
        KorenyaChat.send(player,
                "Change your roleplay name to " + first + " " + last + "? " +
                        "Type /rpname confirm (or just 'confirm') to accept, /rpname cancel (or 'cancel') to reject.");
    }

    /** Confirms/cancels a pending change explicitly issued as a subcommand. */
    public static void handleCommandReply(EntityPlayerMP player, String reply) {
        // resolve returns false both when nothing is pending and when the reply is not a
        // recognised word, so both cases show the same hint.
        if (!resolve(player, reply)) {
            KorenyaChat.send(player, "Type /rpname confirm or /rpname cancel.");
        }
    }

    /**
     * Handles a plain chat message as a reply to a pending roleplay-name change.
     * Returns {@code true} if the message was consumed so the normal chat broadcast
     * should be cancelled.
     */
    public static boolean handleChatReply(EntityPlayerMP player, String message) {
        // A null message is treated as empty and is not consumed. "yes" and "no" are accepted as
        // well as "confirm" and "cancel", in any case and with surrounding spaces.
        String trimmed = message == null ? "" : message.trim();
        if (!trimmed.equalsIgnoreCase("confirm") && !trimmed.equalsIgnoreCase("cancel")
                && !trimmed.equalsIgnoreCase("yes") && !trimmed.equalsIgnoreCase("no")) {
            return false;
        }
        return resolve(player, trimmed);
    }

    /**
     * Returns true when the reply settled a pending change, which tells handleChatReply to consume
     * the chat message.
     */
    private static boolean resolve(EntityPlayerMP player, String reply) {
        String[] pending = PENDING.get(player.func_110124_au());
        if (pending == null) {
            return false;
        }

        if (reply.equalsIgnoreCase("confirm") || reply.equalsIgnoreCase("yes")) {
            // The entry is removed before the data is applied. If the capability is missing, the
            // request is still dropped and true is returned without changing the name.
            PENDING.remove(player.func_110124_au());
            ICharacterData data = CapabilityCharacterData.get(player);
            if (data != null) {
                data.setRoleplayFirstName(pending[0]);
                data.setRoleplayLastName(pending[1]);
                CharacterNetworkUtil.syncToSelfAndTracking(player, data);
                KorenyaChat.send(player, "Your roleplay name is now " + pending[0] + " " + pending[1] + ".");
            }
            return true;
        }

        if (reply.equalsIgnoreCase("cancel") || reply.equalsIgnoreCase("no")) {
            PENDING.remove(player.func_110124_au());
            KorenyaChat.send(player, "Name change cancelled.");
            return true;
        }

        return false;
    }

    /**
     * Returns null when a name is rejected. A name is rejected when it is empty after trimming,
     * longer than 24 characters, or contains anything other than a letter, apostrophe or hyphen.
     * Character.isLetter also accepts non-ASCII letters.
     */
    private static String cleanName(String input) {
        if (input == null) {
            return null;
        }
        String trimmed = input.trim();
        if (trimmed.isEmpty() || trimmed.length() > 24) {
            return null;
        }
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (!Character.isLetter(c) && c != '\'' && c != '-') {
                return null;
            }
        }
        // Uppercases the first character and lowercases the rest, so "mcDONALD" becomes "Mcdonald"
        // and " o'BRIEN " becomes "O'brien".
        return Character.toUpperCase(trimmed.charAt(0)) + trimmed.substring(1).toLowerCase(Locale.ROOT);
    }
}
