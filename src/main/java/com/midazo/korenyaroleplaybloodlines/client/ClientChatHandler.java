package com.midazo.korenyaroleplaybloodlines.client;

import com.midazo.korenyaroleplaybloodlines.network.MessageChatSubmit;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;

import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ClientChatHandler {

    @SubscribeEvent
    public void onClientChat(ClientChatEvent event) {
        String message = event.getMessage();
        // Only non-empty, non-command chat is rerouted. Commands take the normal path.
        if (message == null || message.isEmpty() || message.startsWith("/")) return;

        // Cancelling stops the normal send, so the text reaches the server once, through
        // MessageChatSubmit.
        event.setCanceled(true);
        NetworkHandler.WRAPPER.sendToServer(new MessageChatSubmit(message));
    }

    /** Substrings that, if present in the unformatted incoming chat text, cause the message
     *  to be hidden. Matching is on the unformatted text so formatting codes don't defeat the filter. */
    private static final String[] SUPPRESSED_MESSAGE_SUBSTRINGS = {
            "MorePlayerModels"
    };

    @SubscribeEvent
    public void onClientChatReceived(ClientChatReceivedEvent event) {
        // Matching is a case-sensitive substring test, and any hit hides the whole line.
        if (event.getMessage() == null) return;
        String unformatted = event.getMessage().func_150260_c();
        if (unformatted == null) return;
        for (String needle : SUPPRESSED_MESSAGE_SUBSTRINGS) {
            if (unformatted.contains(needle)) {
                event.setCanceled(true);
                return;
            }
        }
    }
}
