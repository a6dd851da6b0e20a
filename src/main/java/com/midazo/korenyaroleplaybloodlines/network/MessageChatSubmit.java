/*
 * Sends one line of chat text from client to server and hands it to ChatHandler.handle on the
 * server. The text is limited to 256 both when the client builds the message and when the server
 * reads it. Null is replaced with "" at construction, when writing, and before the handler call.
 */
package com.midazo.korenyaroleplaybloodlines.network;

import com.midazo.korenyaroleplaybloodlines.event.ChatHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client → Server: submit a chat message for processing by the serverside
 * {@link ChatHandler}.
 */
public class MessageChatSubmit implements IMessage {

    private String message;

    public MessageChatSubmit() {}

    public MessageChatSubmit(String message) {
        // A null message becomes "" before clamping, so the limit is always applied to a real
        // string.
        this.message = NetworkLimits.clamp(message == null ? "" : message, 256);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        PacketBuffer pb = new PacketBuffer(buf);
        // The 256 passed here matches the limit used in the constructor, so text a client builds
        // normally never exceeds it.
        this.message = pb.func_150789_c(256);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        PacketBuffer pb = new PacketBuffer(buf);
        // The no-arg constructor leaves message null, so writing falls back to "".
        pb.func_180714_a(message == null ? "" : message);
    }

    public static class Handler implements IMessageHandler<MessageChatSubmit, IMessage> {

        @Override
        public IMessage onMessage(final MessageChatSubmit message, MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    // The null check keeps ChatHandler.handle from ever receiving null.
                    ChatHandler.handle(player, message.message == null ? "" : message.message);
                }
            });
            return null;
        }
    }
}
