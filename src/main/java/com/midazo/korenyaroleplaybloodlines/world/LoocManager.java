package com.midazo.korenyaroleplaybloodlines.world;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * Tracks toggled LOOC mode per player.
 * LOOC messages are delivered to players within 7 blocks.
 */
public final class LoocManager {

    private static final double RADIUS_BLOCKS = 7.0D;
    /**
     * Compared with squared distance to avoid a square root; 7 blocks gives 49.
     */
    private static final double RADIUS_BLOCKS_SQ = RADIUS_BLOCKS * RADIUS_BLOCKS;

    /**
     * Not persisted; an entry stays until setLoocMode(false) or clear removes it.
     */
    private static final Set<UUID> LOOC_MODE = ConcurrentHashMap.newKeySet();

    private LoocManager() {
    }

    public static boolean isLoocMode(final EntityPlayerMP player) {
        return LOOC_MODE.contains(player.func_110124_au());
    }

    public static void setLoocMode(final EntityPlayerMP player, final boolean enabled) {
        if (enabled) {
            LOOC_MODE.add(player.func_110124_au());
        } else {
            LOOC_MODE.remove(player.func_110124_au());
        }
    }

    public static void clear(final UUID playerId) {
        LOOC_MODE.remove(playerId);
    }

    /**
     * Sends the provided LOOC message to the sender and to nearby players.
     * Uses same world + <= 7 blocks distance rule.
     * LOOC messages are unbranded and do not have the branding tag.
     */
    public static void send(final EntityPlayerMP player, final String message) {
        // Null, empty and whitespace-only messages are dropped before any character lookup.
        if (message == null || message.trim().isEmpty()) {
            return;
        }

        final ICharacterData data = CapabilityCharacterData.get(player);
        // Players with no character data or no character are labelled "no character".
        final String roleplayName = (data != null && data.hasCharacter()) 
                ? data.getRoleplayFirstName() + " " + data.getRoleplayLastName()
                : "no character";

        final ITextComponent built = KorenyaChat.buildLooc(player.func_70005_c_(), roleplayName, message);

        final MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // With no running server nothing is sent, not even the sender's own copy.
        if (server == null) {
            return;
        }

        // Send to nearby players (including the sender themselves for feedback)
        for (final EntityPlayerMP other : server.func_184103_al().func_181057_v()) {
            // Always send back to the sender for feedback, or send to nearby players
            final boolean isSender = other == player;
            // The sender always gets the message. Others need the same world object and at most 7
            // blocks, so exactly 7 counts and 7.1 does not.
            if (isSender || (other.field_70170_p == player.field_70170_p && other.func_70068_e(player) <= RADIUS_BLOCKS_SQ)) {
                other.func_145747_a(built);
            }
        }
    }
}
