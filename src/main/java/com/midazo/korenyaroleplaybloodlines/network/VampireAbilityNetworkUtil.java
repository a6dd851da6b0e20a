/*
 * Packs the player's vampire ability state (two cooldown end ticks, the strength, speed and
 * turning flags, and the turn completion tick) into one sync message sent only to that player's
 * own client.
 */
package com.midazo.korenyaroleplaybloodlines.network;

import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;

import net.minecraft.entity.player.EntityPlayerMP;

public final class VampireAbilityNetworkUtil
{
    private VampireAbilityNetworkUtil()
    {
    }

    /**
     * data is read without a null check, so callers must pass a non-null value.
     */
    public static void syncToSelf(EntityPlayerMP player, ICharacterData data)
    {
        // The last value is the current total world time of the player's server world.
        NetworkHandler.WRAPPER.sendTo(new MessageVampireAbilitySync(
                data.getFeedCooldownEndTick(),
                data.getTurnCooldownEndTick(),
                data.isStrengthActive(),
                data.isSpeedActive(),
                data.isBeingTurned(),
                data.getTurnCompletionWorldTick(),
                player.func_71121_q().func_82737_E()
        ), player);
    }
}
