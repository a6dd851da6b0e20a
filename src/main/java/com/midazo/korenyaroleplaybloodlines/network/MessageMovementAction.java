/*
 * Sends a MovementAction request from client to server as a single byte holding the enum's
 * ordinal. On the server the handler looks up the player's movement capability, drops the request
 * when there is none, and otherwise passes the decoded action to
 * MovementStateManager.handleAction. The resulting state reaches clients separately through
 * MessageMovementStateSync.
 */
package com.midazo.korenyaroleplaybloodlines.network;

import com.midazo.korenyaroleplaybloodlines.movement.CapabilityPlayerMovement;
import com.midazo.korenyaroleplaybloodlines.movement.IPlayerMovementState;
import com.midazo.korenyaroleplaybloodlines.movement.MovementAction;
import com.midazo.korenyaroleplaybloodlines.movement.MovementStateManager;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageMovementAction implements IMessage {

    private int actionOrdinal;

    public MessageMovementAction() {}

    public MessageMovementAction(MovementAction action) {
        // One byte on the wire, so ordinals above 127 come back negative after readByte;
        // MovementAction.byOrdinalSafe receives whatever int results.
        this.actionOrdinal = action.ordinal();
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.actionOrdinal = buf.readByte();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeByte(this.actionOrdinal);
    }

    public static class Handler implements IMessageHandler<MessageMovementAction, IMessage> {

        @Override
        public IMessage onMessage(final MessageMovementAction message, MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The capability check and the action both run inside the Runnable handed to the
            // player's world, not on the network thread.
            player.func_71121_q().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    IPlayerMovementState data = CapabilityPlayerMovement.get(player);
                    // A player without the movement capability is ignored before handleAction is
                    // called.
                    if (data == null) return;
                    MovementStateManager.handleAction(player, MovementAction.byOrdinalSafe(message.actionOrdinal));
                }
            });
            return null;
        }
    }
}
