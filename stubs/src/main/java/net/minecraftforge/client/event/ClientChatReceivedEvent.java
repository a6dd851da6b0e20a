// Stand-in for Forge 1.12.2 (not the real Forge): a chat message reached the client; cancel to hide it.
package net.minecraftforge.client.event;

import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class ClientChatReceivedEvent extends Event {
    private ITextComponent message;

    public ClientChatReceivedEvent(ChatType type, ITextComponent message) {
        this.message = message;
    }

    public ITextComponent getMessage() { return message; }
}
