// Stand-in for Forge 1.12.2 (not the real Forge): the local player sends a chat line; cancel to send nothing.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class ClientChatEvent extends Event {
    private String message;

    public ClientChatEvent(String message) {
        setMessage(message);
    }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message == null ? "" : message; }
}
