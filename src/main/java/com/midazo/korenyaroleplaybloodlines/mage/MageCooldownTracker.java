package com.midazo.korenyaroleplaybloodlines.mage;

import electroblob.wizardry.spell.Spell;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

/**
 * Server-side cooldown tracking for spell casts, per player, based on each
 * spell's own {@link Spell#getCooldown()} and the player's cast history.
 *
 * Not persisted - resets on server restart.
 *
 * The blocked-cast warning throttle ({@link #LAST_WARNING_TICK} /
 * {@link #WARNING_THROTTLE_TICKS}) lives here too because holding a key
 * re-fires {@link com.midazo.korenyaroleplaybloodlines.mage.MageCastManager#tryCast}
 * every tick, including ticks where the cast is blocked.
 */
public final class MageCooldownTracker {

    /** Per-player map of spell network ID -> server tick when castable again. */
    private static final Map<UUID, Map<Integer, Long>> COOLDOWNS = new ConcurrentHashMap<>();

    /** Per-player map of spell network ID -> server tick a blocked-cast
     * warning was last sent, for {@link #isWarningThrottled}. */
    private static final Map<UUID, Map<Integer, Long>> LAST_WARNING_TICK = new ConcurrentHashMap<>();

    /** At most one warning per spell per second while the key stays held. */
    private static final int WARNING_THROTTLE_TICKS = 20;

    /** True if this player is still cooling down from their last cast of
     * this spell at the given server tick. */
    public static boolean isOnCooldown(EntityPlayer player, Spell spell, long currentWorldTick) {
        return getRemainingTicks(player, spell, currentWorldTick) > 0;
    }

    /** Remaining cooldown in ticks, or 0 if ready to cast. */
    public static long getRemainingTicks(EntityPlayer player, Spell spell, long currentWorldTick) {
        Map<Integer, Long> perPlayer = COOLDOWNS.get(player.func_110124_au());
        if (perPlayer == null) return 0;
        Long readyAt = perPlayer.get(spell.networkID());
        if (readyAt == null) return 0;
        // A cast at tick 1000 with a 60-tick cooldown is ready at 1060. At 1030 this gives 30; at
        // 1060 or later it gives 0.
        long remaining = readyAt - currentWorldTick;
        return remaining > 0 ? remaining : 0;
    }

    /** Records a cast of this spell at the given server tick. */
    public static void startCooldown(EntityPlayer player, Spell spell, long currentWorldTick, int cooldownTicks) {
        // A zero or negative cooldown records nothing and leaves any earlier entry for this spell
        // untouched.
        if (cooldownTicks <= 0) return;
        Map<Integer, Long> perPlayer = COOLDOWNS.get(player.func_110124_au());
        if (perPlayer == null) {
            perPlayer = new ConcurrentHashMap<>();
            COOLDOWNS.put(player.func_110124_au(), perPlayer);
        }
        // Overwrites the previous ready tick for this spell and does not add to it.
        perPlayer.put(spell.networkID(), currentWorldTick + cooldownTicks);
    }

    /** True if a blocked-cast warning for this spell was already recorded
     * within the last {@link #WARNING_THROTTLE_TICKS} ticks. */
    public static boolean isWarningThrottled(EntityPlayer player, Spell spell, long currentWorldTick) {
        Map<Integer, Long> perPlayer = LAST_WARNING_TICK.get(player.func_110124_au());
        if (perPlayer == null) return false;
        Long lastSent = perPlayer.get(spell.networkID());
        // A warning sent at tick 500 suppresses others for this spell through tick 519. The next
        // can go out at 520.
        return lastSent != null && currentWorldTick - lastSent < WARNING_THROTTLE_TICKS;
    }

    /** Records that a blocked-cast warning for this spell was just sent. */
    public static void recordWarning(EntityPlayer player, Spell spell, long currentWorldTick) {
        Map<Integer, Long> perPlayer = LAST_WARNING_TICK.get(player.func_110124_au());
        if (perPlayer == null) {
            perPlayer = new ConcurrentHashMap<>();
            LAST_WARNING_TICK.put(player.func_110124_au(), perPlayer);
        }
        perPlayer.put(spell.networkID(), currentWorldTick);
    }

    /**
     * Drops a player's cooldown and warning-throttle state once they disconnect.
     */
    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // This is an instance method, so it only runs if an instance of this class is registered
        // on the event bus.
        COOLDOWNS.remove(event.player.func_110124_au());
        LAST_WARNING_TICK.remove(event.player.func_110124_au());
    }
}
