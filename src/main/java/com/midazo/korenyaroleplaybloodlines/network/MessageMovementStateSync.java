/*
 * Sends one player's movement state and facing from server to clients as an entity ID plus two
 * one-byte ordinals, six bytes in all. On the client the handler finds the entity, requires a
 * player with a movement capability, then sets the state through MovementState.byOrdinalSafe and
 * the facing with its own range check. Any failed lookup drops the message without retrying.
 */
package com.midazo.korenyaroleplaybloodlines.network;

import com.midazo.korenyaroleplaybloodlines.movement.CapabilityPlayerMovement;
import com.midazo.korenyaroleplaybloodlines.movement.IPlayerMovementState;
import com.midazo.korenyaroleplaybloodlines.movement.MovementState;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class MessageMovementStateSync implements IMessage {

    private int entityId;
    private int stateOrdinal;
    private int facingOrdinal;

    public MessageMovementStateSync() {}

    /**
     * Takes raw ordinals; the caller converts MovementState and EnumFacing values, and each must
     * fit in one byte to survive the round trip.
     */
    public MessageMovementStateSync(int entityId, int stateOrdinal, int facingOrdinal) {
        this.entityId = entityId;
        this.stateOrdinal = stateOrdinal;
        this.facingOrdinal = facingOrdinal;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.entityId = buf.readInt();
        // readByte is signed, so both ordinals come back in the range -128 to 127.
        this.stateOrdinal = buf.readByte();
        this.facingOrdinal = buf.readByte();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeByte(this.stateOrdinal);
        buf.writeByte(this.facingOrdinal);
    }

    public static class Handler implements IMessageHandler<MessageMovementStateSync, IMessage> {

        @SideOnly(Side.CLIENT)
        @Override
        public IMessage onMessage(final MessageMovementStateSync message, MessageContext ctx) {
            // The update is wrapped in a Runnable handed to the Minecraft instance instead of
            // running on the network thread.
            Minecraft.func_71410_x().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    Minecraft mc = Minecraft.func_71410_x();
                    if (mc.field_71441_e == null) return;

                    Entity entity = mc.field_71441_e.func_73045_a(message.entityId);
                    // Unloaded IDs and non-player entities end the handler here.
                    if (!(entity instanceof EntityPlayer)) return;

                    IPlayerMovementState data = CapabilityPlayerMovement.get((EntityPlayer) entity);
                    if (data == null) return;

                    data.setState(MovementState.byOrdinalSafe(message.stateOrdinal));

                    // EnumFacing has six values with ordinals 0 to 5; anything outside, such as 7
                    // or -1, falls back to NORTH instead of throwing an array index error.
                    EnumFacing[] facings = EnumFacing.values();
                    data.setFacing(message.facingOrdinal >= 0 && message.facingOrdinal < facings.length
                            ? facings[message.facingOrdinal]
                            : EnumFacing.NORTH);
                }
            });
            return null;
        }
    }
}
