// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): a player's chat line on the server, before it is broadcast; cancel to stop the broadcast.
package net.minecraftforge.event;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class ServerChatEvent extends Event {
    public final String message;
    public final EntityPlayerMP player;
    private ITextComponent component;

    public ServerChatEvent(EntityPlayerMP player, String message, ITextComponent component) {
        this.player = player;
        this.message = message;
        this.component = component;
    }

    public String getMessage() {
        return message;
    }

    public EntityPlayerMP getPlayer() {
        return player;
    }

    public ITextComponent getComponent() {
        return component;
    }
}
