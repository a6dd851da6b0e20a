/*
 * Sends a request from client to server to toggle one ability, sent as the VampireAbility ordinal
 * in a single byte. On the server the ordinal is decoded as the message arrives, and the switch
 * that runs on the player's world sends each constant to one toggle method. The targets cover more
 * than vampires: Meifwa claws and three werewolf abilities have their own managers, and the tail
 * wag goes to TailWagManager. Constants without a case do nothing.
 */
package com.midazo.korenyaroleplaybloodlines.network;

import com.midazo.korenyaroleplaybloodlines.character.TailWagManager;
import com.midazo.korenyaroleplaybloodlines.race.MeifwaClawsManager;
import com.midazo.korenyaroleplaybloodlines.race.WerewolfAbilityManager;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbility;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbilityManager;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageVampireAbilityAction implements IMessage {

    private int abilityOrdinal;

    public MessageVampireAbilityAction() {}

    public MessageVampireAbilityAction(VampireAbility ability) {
        // Stored as an ordinal and written as one byte, so VampireAbility must stay at or below
        // 128 constants for every value to decode to a non-negative number.
        this.abilityOrdinal = ability.ordinal();
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.abilityOrdinal = buf.readByte();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeByte(this.abilityOrdinal);
    }

    public static class Handler implements IMessageHandler<MessageVampireAbilityAction, IMessage> {

        @Override
        public IMessage onMessage(final MessageVampireAbilityAction message, MessageContext ctx) {
            final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The enum is decoded in onMessage and captured as a final local, so only the switch
            // itself runs later inside the Runnable.
            final VampireAbility ability = VampireAbility.byOrdinalSafe(message.abilityOrdinal);
            player.func_71121_q().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    // Each case calls exactly one static toggle with the sending player.
                    switch (ability) {
                        case FEED:
                            VampireAbilityManager.toggleFeeding(player);
                            break;
                        case TURN:
                            VampireAbilityManager.toggleTurnMode(player);
                            break;
                        case STRENGTH:
                            VampireAbilityManager.toggleStrength(player);
                            break;
                        case SPEED:
                            VampireAbilityManager.toggleSpeed(player);
                            break;
                        case HEAL:
                            VampireAbilityManager.toggleHealMode(player);
                            break;
                        case FELINE_CLAWS:
                            MeifwaClawsManager.toggleClaws(player);
                            break;
                        // These three use WerewolfAbilityManager, whose toggleStrength and
                        // toggleSpeed are separate from the VampireAbilityManager methods of the
                        // same names above.
                        case WEREWOLF_STRENGTH:
                            WerewolfAbilityManager.toggleStrength(player);
                            break;
                        case WEREWOLF_SPEED:
                            WerewolfAbilityManager.toggleSpeed(player);
                            break;
                        case WEREWOLF_BITE:
                            WerewolfAbilityManager.toggleBite(player);
                            break;
                        // The tail wag toggle lives in the character package's TailWagManager
                        // rather than in a race or vampire manager.
                        case WAG_TAIL:
                            TailWagManager.toggleWag(player);
                            break;
                        case WINGS:
                            VampireAbilityManager.toggleWings(player);
                            break;
                        // Any constant without a case is silently ignored, so a new VampireAbility
                        // value needs its own case here to have any effect.
                        default:
                            break;
                    }
                }
            });
            return null;
        }
    }
}
