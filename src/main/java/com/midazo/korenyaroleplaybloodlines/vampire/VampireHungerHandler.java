/*
 * Enforces the feeding clock for full Vampires, comparing the current world tick with the last-fed
 * tick kept in the character data. After 24000 ticks without blood the character dies and
 * character creation restarts. In the last 4000 ticks before that, a one-time warning drops food
 * to 2.
 */
package com.midazo.korenyaroleplaybloodlines.vampire;

import com.midazo.korenyaroleplaybloodlines.character.CharacterCreationManager;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.race.Race;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Only Race.VAMPIRE is checked, so characters with hybrid vampire traits under another race are
 * never starved.
 */
public class VampireHungerHandler {
    private static final long DAY_TICKS = 24000L;
    private static final long WARNING_WINDOW_TICKS = 4000L;
    private static final int WARNING_FOOD_LEVEL = 2;

    public static void checkBloodHunger(EntityPlayerMP player, ICharacterData data) {
        if (!data.hasCharacter() || data.getRace() != Race.VAMPIRE) {
            return;
        }

        // Feeding and turning both reset the last-fed tick and the warning flag, which restarts
        // this count.
        long ticksSinceLastFeeding = player.func_71121_q().func_82737_E() - data.getLastFedWorldTick();

        if (ticksSinceLastFeeding >= DAY_TICKS) {
            KorenyaChat.send(player, "A full day without blood was more than your body could bear. Your character has died.");
            data.setHasCharacter(false);
            data.setNeedsNewCharacter(true);
            CharacterNetworkUtil.syncToSelfAndTracking(player, data);
            CharacterCreationManager.start(player);
            return;
        }

        // The warning window runs from tick 20000 to 23999 after feeding, for example last fed at
        // tick 1000 gives a warning from 21000 and death at 25000. The flag makes the warning show
        // only once in each window.
        if (ticksSinceLastFeeding >= (DAY_TICKS - WARNING_WINDOW_TICKS) && !data.hasReceivedHungerWarning()) {
            data.setHasReceivedHungerWarning(true);
            player.func_71024_bL().func_75114_a(WARNING_FOOD_LEVEL);
            KorenyaChat.send(player, "You haven't fed today. Feed soon, or you will die.");
        }
    }
}
