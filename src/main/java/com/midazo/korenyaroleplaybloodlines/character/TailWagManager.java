/*
 * Toggles a tail-wag state for Werewolf and Meif'wa characters. The state is a set of player UUIDs
 * shared by toggleWag, clear and the tick handler. toggleWag flips membership and tells
 * MpmPartSync. While a player stays in the set, onPlayerTick sends the wag flag again at the end
 * of every server tick. It drops players who no longer have a qualifying character. onPlayerTick
 * is an instance method, so an instance must be registered on the event bus for it to run.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.race.Race;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class TailWagManager {
    /**
     * The set is concurrent because it is changed by commands and tick events alike.
     */
    private static final Set<UUID> WAGGING = ConcurrentHashMap.newKeySet();

    public static void toggleWag(EntityPlayerMP player) {
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter()) return;

        Race race = data.getRace();
        if (race != Race.WEREWOLF && race != Race.MEIFWA) {
            KorenyaChat.send(player, "Only Werewolves and Meif'wa can wag their tail.");
            return;
        }

        UUID id = player.func_110124_au();
        boolean wasWagging = WAGGING.contains(id);
        boolean nowWagging = !wasWagging;
        if (nowWagging) WAGGING.add(id); else WAGGING.remove(id);
        MpmPartSync.setWag(player, nowWagging);
        KorenyaChat.send(player, nowWagging
                ? "You are now wagging your tail."
                : "You have stopped wagging your tail.");
    }

    /**
     * Removes only the stored state; it sends nothing to MpmPartSync.
     */
    public static void clear(UUID playerId) {
        WAGGING.remove(playerId);
    }

    /**
     * LOWEST priority makes this run after other handlers of the same event, so the wag flag sent
     * here comes last.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server side does anything, so each player is handled once per
        // server tick.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) return;
        if (!(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        UUID id = player.func_110124_au();
        if (!WAGGING.contains(id)) return;

        ICharacterData data = CapabilityCharacterData.get(player);
        // If the character is gone or the race changed, the player is removed from the set and no
        // wag flag is sent.
        if (data == null || !data.hasCharacter()
                || (data.getRace() != Race.WEREWOLF && data.getRace() != Race.MEIFWA)) {
            WAGGING.remove(id);
            return;
        }

        // Re-assert the wag flag every tick.
        MpmPartSync.setWag(player, true);
    }
}
