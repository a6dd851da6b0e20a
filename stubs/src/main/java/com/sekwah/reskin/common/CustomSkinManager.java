// Stand-in for Re:Skin (not the real mod): the skin URL set for each player, kept by player UUID.
package com.sekwah.reskin.common;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

public class CustomSkinManager {
    private static final Map<UUID, String> SKINS = new HashMap<UUID, String>();

    /** Sets the player's skin URL; null or empty clears it. */
    public static void setSkin(EntityPlayer player, String url) {
        if (url == null || url.isEmpty()) {
            SKINS.remove(player.func_110124_au());
        } else {
            SKINS.put(player.func_110124_au(), url);
        }
    }

    /** The skin URL set for this player, or null. */
    public static String getSkin(EntityPlayer player) {
        return SKINS.get(player.func_110124_au());
    }
}
