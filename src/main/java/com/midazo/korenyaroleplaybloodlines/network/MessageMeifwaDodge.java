package com.midazo.korenyaroleplaybloodlines.network;

import com.midazo.korenyaroleplaybloodlines.client.MeifwaDodgeFovHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Server → Client: the receiving Meif'wa just dodged a projectile. Carries no data; the client
 * plays the dodge effect.
 */
public class MessageMeifwaDodge implements IMessage {

    public MessageMeifwaDodge() {}

    @Override
    public void fromBytes(ByteBuf buf) {
    }

    @Override
    public void toBytes(ByteBuf buf) {
    }

    public static class Handler implements IMessageHandler<MessageMeifwaDodge, IMessage> {

        @SideOnly(Side.CLIENT)
        @Override
        public IMessage onMessage(final MessageMeifwaDodge message, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    MeifwaDodgeFovHandler.trigger();
                }
            });
            return null;
        }
    }
}
