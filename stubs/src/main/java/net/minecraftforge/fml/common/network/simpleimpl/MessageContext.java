// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): where a received message came from: the sending player's server connection (server side).
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer handler, Side side) {
        this.serverHandler = handler;
    }

    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
