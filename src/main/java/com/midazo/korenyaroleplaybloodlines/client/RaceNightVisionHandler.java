/*
 * Gives night vision on the client by raising the game's gamma setting for qualifying characters.
 * The first time it raises gamma, it saves the player's own value in originalGamma. It then sets
 * gamma to 1000 at the end of every client tick while the player qualifies. When the player stops
 * qualifying or there is no player, it writes the saved value back and clears it.
 */
package com.midazo.korenyaroleplaybloodlines.client;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class RaceNightVisionHandler {

    private static final float FULLBRIGHT_GAMMA = 1000.0F;
    /**
     * Null means gamma is not overridden; a non-null value is the player's own gamma, to be
     * restored later.
     */
    private static Float originalGamma = null;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;
        // Without a player (e.g. the main menu), restore the user's gamma and stop.
        if (player == null) {
            restoreIfOverridden(mc);
            return;
        }
        if (qualifies(player)) {
            // Saving only when nothing is saved yet keeps the forced 1000 from being stored as the
            // player's original value.
            if (originalGamma == null) {
                originalGamma = mc.field_71474_y.field_74333_Y;
            }
            // Gamma is set on every tick, so a change the player makes in the options menu is
            // replaced again while the player qualifies.
            mc.field_71474_y.field_74333_Y = FULLBRIGHT_GAMMA;
        } else {
            restoreIfOverridden(mc);
        }
    }

    private static void restoreIfOverridden(Minecraft mc) {
        if (originalGamma != null) {
            mc.field_71474_y.field_74333_Y = originalGamma;
            originalGamma = null;
        }
    }

    private static boolean qualifies(EntityPlayerSP player) {
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter()) return false;
        Race race = data.getRace();
        // Vampires, Meif'wa and werewolves qualify, and so does any character flagged with hybrid
        // vampire traits, whatever its race.
        return race == Race.VAMPIRE || race == Race.MEIFWA || race == Race.WEREWOLF
                || data.isHybridVampireTraits();
    }
}
