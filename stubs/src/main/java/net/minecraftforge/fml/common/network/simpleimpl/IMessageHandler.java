// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): handles one received message type; a non-null reply is sent back to the sender.
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    REPLY onMessage(REQ message, MessageContext ctx);
}
