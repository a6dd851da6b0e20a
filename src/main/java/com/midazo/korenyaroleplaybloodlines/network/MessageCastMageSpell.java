/*
 * Carries one spell's network ID from client to server, where it is turned back into a Spell and
 * passed with the sending player to MageCastManager.tryCast. Only the four-byte int crosses the
 * wire. The Spell lookup happens on arrival, inside work handed to the player's world, so the
 * client never sends anything but the ID.
 */
package com.midazo.korenyaroleplaybloodlines.network;

import com.midazo.korenyaroleplaybloodlines.mage.MageCastManager;

import electroblob.wizardry.spell.Spell;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageCastMageSpell implements IMessage {

    /**
     * Written and read as a full int, so any ID the client holds round-trips unchanged.
     */
    private int spellNetworkId;

    public MessageCastMageSpell() {}

    public MessageCastMageSpell(int spellNetworkId) {
        this.spellNetworkId = spellNetworkId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.spellNetworkId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.spellNetworkId);
    }

    public static class Handler implements IMessageHandler<MessageCastMageSpell, IMessage> {
        @Override
        public IMessage onMessage(final MessageCastMageSpell message, MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // onMessage runs on the network thread for SimpleNetworkWrapper handlers, so the
            // lookup and cast are wrapped in a Runnable handed to the player's world instead of
            // running inline.
            player.func_71121_q().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    Spell spell = Spell.byNetworkID(message.spellNetworkId);
                    MageCastManager.tryCast(player, spell);
                }
            });
            // Returning null sends no reply packet.
            return null;
        }
    }
}
