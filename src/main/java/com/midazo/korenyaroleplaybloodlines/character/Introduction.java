package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import net.minecraft.entity.player.EntityPlayerMP;

/** One-time welcome/instructions text for character creation. */
public final class Introduction {

    /**
     * Sent in order, one chat message per entry.
     */
    private static final String[] LINES = {
            "Welcome to Korenya! Let's create your roleplay character - just answer each question below in chat. You can walk around freely while you do; you just can't fight or be harmed until it's done."
    };

    private Introduction() {}

    /** Sends the instructions if this character hasn't seen them yet, marking them as seen. */
    public static void sendIfNeeded(EntityPlayerMP player, ICharacterData data) {
        if (data.hasSeenIntroduction()) {
            return;
        }
        for (String line : LINES) {
            KorenyaChat.send(player, line);
        }
        // Set only after the lines go out, so a later call with the same data sends nothing.
        data.setHasSeenIntroduction(true);
    }
}
