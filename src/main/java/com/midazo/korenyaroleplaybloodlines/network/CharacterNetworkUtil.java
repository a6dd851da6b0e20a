package com.midazo.korenyaroleplaybloodlines.network;

import com.midazo.korenyaroleplaybloodlines.character.GrowthCalculator;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Shared utility for dispatching {@link MessageCharacterSync} to the correct set of players
 * (the player themself + anyone tracking them) so that all relevant visual state stays fresh.
 */
public final class CharacterNetworkUtil
{
    private CharacterNetworkUtil() {}

    /**
     * Sends a {@link MessageCharacterSync} packet for {@code player} to themself and to
     * every player currently in tracking range.
     */
    public static void syncToSelfAndTracking(EntityPlayerMP player, ICharacterData data)
    {
        MessageCharacterSync msg = buildSync(player, data);
        // One message object is built once and reused for both sends, so the player and everyone
        // tracking them receive identical values.
        NetworkHandler.WRAPPER.sendTo(msg, player);
        // The direct send above covers the player themself; this send covers the other players in
        // tracking range.
        NetworkHandler.WRAPPER.sendToAllTracking(msg, player);
    }

    /**
     * Sends a {@link MessageCharacterSync} packet for {@code target} to a single {@code viewer}.
     */
    public static void syncToSingleViewer(EntityPlayerMP viewer, Entity target,
                                           ICharacterData data)
    {
        NetworkHandler.WRAPPER.sendTo(buildSync(target, data), viewer);
    }

    private static MessageCharacterSync buildSync(Entity entity, ICharacterData data)
    {
        // Only the derived scale is sent. Age itself is not part of the message.
        float sizeScale = GrowthCalculator.computeSizeScale(data.getRace(), data.getSex(), data.getAge());
        // Arguments must follow the MessageCharacterSync constructor order exactly. Ordinals
        // travel as single bytes, so each of these enums must stay within 128 constants.
        return new MessageCharacterSync(
                entity.func_145782_y(),
                data.getRace().ordinal(),
                data.getMageClass().ordinal(),
                data.getSex().ordinal(),
                data.getSkinUrl(),
                data.getEarTailColorMode().ordinal(),
                data.getCustomPrimaryColor(),
                data.getCustomSecondaryColor(),
                data.getEarSizeMultiplier(),
                data.getTailLengthMultiplier(),
                data.isTailBowEnabled(),
                data.getTailBowColor(),
                sizeScale,
                data.hasCharacter(),
                data.getRoleplayFirstName(),
                data.getRoleplayLastName(),
                data.isFeedingEnabled(),
                data.isTurnModeEnabled(),
                data.isVampireWingsEnabled());
    }
}
