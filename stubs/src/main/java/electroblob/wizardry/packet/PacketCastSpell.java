// Stand-in for Electroblob's Wizardry (not the real mod): tells clients that an entity cast a spell (no visuals here).
package electroblob.wizardry.packet;

import electroblob.wizardry.spell.Spell;
import electroblob.wizardry.util.SpellModifiers;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * The message carries the caster id, hand, spell network id and named modifiers, but this handler
 * discards it; Wizardry's client handler finds the caster and plays the cast.
 */
public class PacketCastSpell implements IMessageHandler<PacketCastSpell.Message, IMessage> {

    /** The client has nothing to draw here, so the message is only decoded. */
    @Override
    public IMessage onMessage(Message message, MessageContext ctx) {
        return null;
    }

    public static class Message implements IMessage {
        public int casterID;
        public EnumHand hand;
        public Spell spell;
        public SpellModifiers modifiers = new SpellModifiers();

        public Message() {
        }

        public Message(int casterID, EnumHand hand, Spell spell, SpellModifiers modifiers) {
            this.casterID = casterID;
            this.hand = hand == null ? EnumHand.MAIN_HAND : hand;
            this.spell = spell;
            this.modifiers = modifiers;
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            casterID = buf.readInt();
            hand = buf.readBoolean() ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND;
            spell = Spell.byNetworkID(buf.readInt());
            modifiers = new SpellModifiers();
            int count = buf.readInt();
            for (int i = 0; i < count; i++) {
                byte[] key = new byte[buf.readInt()];
                buf.readBytes(key);
                modifiers.set(new String(key, StandardCharsets.UTF_8), buf.readFloat());
            }
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(casterID);
            buf.writeBoolean(hand == EnumHand.OFF_HAND);
            buf.writeInt(spell.networkID());
            buf.writeInt(modifiers.getModifiers().size());
            for (Map.Entry<String, Float> entry : modifiers.getModifiers().entrySet()) {
                byte[] key = entry.getKey().getBytes(StandardCharsets.UTF_8);
                buf.writeInt(key.length);
                buf.writeBytes(key);
                buf.writeFloat(entry.getValue());
            }
        }
    }
}
