/*
 * Sends a character's stored skin URL to Re:Skin for a server player. It returns quietly when the
 * player, the data, the character or the URL is missing or empty.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import com.sekwah.reskin.common.CustomSkinManager;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLLog;

public final class ReskinSync {

    private ReskinSync() {
    }


    public static void sync(EntityPlayerMP player, ICharacterData data) {
        if (player == null || data == null || !data.hasCharacter()) {
            return;
        }

        String url = data.getSkinUrl();
        if (url == null || url.isEmpty()) {
            return;
        }

        // Catching Throwable also covers linkage errors from the Re:Skin call, so a failure is
        // only logged and never reaches the caller.
        try {
            CustomSkinManager.setSkin(player, url);
        } catch (Throwable t) {
            FMLLog.log.warn("Korenya: failed to apply skin via Re:Skin for " + player.func_70005_c_(), t);
        }
    }
}
