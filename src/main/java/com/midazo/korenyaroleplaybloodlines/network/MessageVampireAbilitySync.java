/*
 * Sends vampire ability timing and status from server to client and stores it in
 * ClientVampireAbilityCache. The payload has a fixed size of 35 bytes: four longs of 8 bytes and
 * three booleans of 1. The server's world tick at send time travels alongside the absolute end and
 * completion ticks. The message carries no entity ID, so it fills one client-wide cache rather
 * than being attached to a particular entity.
 */
package com.midazo.korenyaroleplaybloodlines.network;

import com.midazo.korenyaroleplaybloodlines.client.ClientVampireAbilityCache;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class MessageVampireAbilitySync implements IMessage {

    /**
     * Tick values are longs to match world time and take 8 bytes each.
     */
    private long feedCooldownEndTick;
    private long turnCooldownEndTick;
    private boolean strengthActive;
    private boolean speedActive;
    private boolean beingTurned;
    private long turnCompletionWorldTick;
    /**
     * The server's tick when the message was built, sent so the client has the same clock the end
     * ticks above were measured on.
     */
    private long currentWorldTick;

    public MessageVampireAbilitySync() {}

    public MessageVampireAbilitySync(long feedCooldownEndTick, long turnCooldownEndTick,
                                      boolean strengthActive, boolean speedActive,
                                      boolean beingTurned, long turnCompletionWorldTick,
                                      long currentWorldTick) {
        this.feedCooldownEndTick = feedCooldownEndTick;
        this.turnCooldownEndTick = turnCooldownEndTick;
        this.strengthActive = strengthActive;
        this.speedActive = speedActive;
        this.beingTurned = beingTurned;
        this.turnCompletionWorldTick = turnCompletionWorldTick;
        this.currentWorldTick = currentWorldTick;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads must follow the same order as toBytes: two longs, three booleans, then two longs;
        // swapping any pair would quietly mix up the values.
        this.feedCooldownEndTick = buf.readLong();
        this.turnCooldownEndTick = buf.readLong();
        this.strengthActive = buf.readBoolean();
        this.speedActive = buf.readBoolean();
        this.beingTurned = buf.readBoolean();
        this.turnCompletionWorldTick = buf.readLong();
        this.currentWorldTick = buf.readLong();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(this.feedCooldownEndTick);
        buf.writeLong(this.turnCooldownEndTick);
        buf.writeBoolean(this.strengthActive);
        buf.writeBoolean(this.speedActive);
        buf.writeBoolean(this.beingTurned);
        buf.writeLong(this.turnCompletionWorldTick);
        buf.writeLong(this.currentWorldTick);
    }

    public static class Handler implements IMessageHandler<MessageVampireAbilitySync, IMessage> {

        @SideOnly(Side.CLIENT)
        @Override
        public IMessage onMessage(final MessageVampireAbilitySync message, MessageContext ctx) {
            // The cache update is wrapped in a Runnable handed to the Minecraft instance rather
            // than running on the network thread.
            Minecraft.func_71410_x().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    // All seven values are passed by position, so this argument order has to match
                    // the parameter order of ClientVampireAbilityCache.update.
                    ClientVampireAbilityCache.update(
                            message.feedCooldownEndTick,
                            message.turnCooldownEndTick,
                            message.strengthActive,
                            message.speedActive,
                            message.beingTurned,
                            message.turnCompletionWorldTick,
                            message.currentWorldTick);
                }
            });
            return null;
        }
    }
}
