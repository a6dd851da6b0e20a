// Stand-in for Minecraft 1.12.2 (not the real game): a chat line typed by a player (at most 256 characters).
package net.minecraft.network.play.client;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;

public class CPacketChatMessage implements Packet<INetHandler> {
    private String field_149440_a;

    public CPacketChatMessage(String message) {
        this.field_149440_a = message.length() > 256 ? message.substring(0, 256) : message;
    }

    public String func_149439_c() {
        return field_149440_a;
    }
}
