/*
 * Keeps a player who still needs a character from moving or taking damage, and keeps prompting
 * them to finish creation. Each server tick it checks the character flag: while the flag is set it
 * restarts a missing creation session at intervals and holds the player at a stored position; once
 * the flag clears it drops the stored state. Anchors and message times live in static maps keyed
 * by player UUID and shared by all handler instances. The attack and hurt handlers cancel damage
 * to any gated player.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Server-side enforcement of the mandatory character creation flow.
 */
public class CharacterGateHandler {

    /**
     * 100 ticks is five seconds at the standard 20 ticks per second; restarts happen only on ticks
     * where the player's tick count is a multiple of this value.
     */
    private static final int REPROMPT_INTERVAL_TICKS = 100;

    /**
     * 300 ticks is fifteen seconds between movement warnings for one player.
     */
    private static final long MOVE_MESSAGE_COOLDOWN_TICKS = 300L;

    /** Squared distance tolerance for "the player didn't actually move". */
    private static final double MOVE_EPSILON_SQ = 0.0009;

    /**
     * Concurrent maps keyed by player UUID; entries stay until the player's character no longer
     * needs creating.
     */
    private static final Map<UUID, Vec3d> ANCHORS = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> LAST_MOVE_MESSAGE = new ConcurrentHashMap<>();

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick in the END phase and skips client-side worlds, so only the server
        // enforces the gate.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) return;
        if (!(event.player instanceof EntityPlayerMP)) return;

        EntityPlayerMP player = (EntityPlayerMP) event.player;
        ICharacterData data = CapabilityCharacterData.get(player);
        // Clearing both entries once creation is done means a later gate takes a fresh anchor and
        // warns straight away, instead of reusing an old position.
        if (data == null || !data.needsNewCharacter()) {
            ANCHORS.remove(event.player.func_110124_au());
            LAST_MOVE_MESSAGE.remove(event.player.func_110124_au());
            return;
        }

        // Starts a new session only when none is active, so an open creation screen is not
        // restarted every interval.
        if (!CharacterCreationManager.hasActiveSession(player) && player.field_70173_aa % REPROMPT_INTERVAL_TICKS == 0) {
            CharacterCreationManager.start(player);
        }

        enforceNoMovement(player);
    }

    /**
     * Pins the player to a position anchor until character data is complete.
     */
    private static void enforceNoMovement(EntityPlayerMP player) {
        UUID id = player.func_110124_au();
        Vec3d anchor = ANCHORS.get(id);
        if (anchor == null) {
            // The first gated tick only records the current position, so nothing can be compared
            // until the next tick.
            ANCHORS.put(id, player.func_174791_d());
            return;
        }

        // The threshold 0.0009 is a squared distance of 0.03 blocks, so small position jitter is
        // ignored.
        if (player.func_174791_d().func_72436_e(anchor) > MOVE_EPSILON_SQ) {
            // Sends the player back to the anchor with their current rotation values, so only the
            // position is reset.
            player.field_71135_a.func_147364_a(anchor.field_72450_a, anchor.field_72448_b, anchor.field_72449_c,
                    player.field_70177_z, player.field_70125_A);

            // Server ticks go on across a relog, while the player's own tick count restarts.
            long now = player.field_71133_b.func_71259_af();
            Long lastMessage = LAST_MOVE_MESSAGE.get(id);
            // Throttles the warning: after a message at server tick 1000, the next is allowed at
            // 1300; teleporting back still happens on every tick in between.
            if (lastMessage == null || now - lastMessage >= MOVE_MESSAGE_COOLDOWN_TICKS) {
                LAST_MOVE_MESSAGE.put(id, now);
                KorenyaChat.send(player, "You need to complete your character before you can move.");
                // Movement also reprompts creation, in addition to the timed restart in
                // onPlayerTick.
                CharacterCreationManager.reprompt(player);
            }
        }
    }

    // ── Damage ──

    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        // Cancelling the attack event stops the hit before any damage is worked out; the hurt
        // handler below cancels again as a second check.
        if (isGated(event.getEntityLiving())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (isGated(event.getEntityLiving())) {
            event.setCanceled(true);
        }
    }

    /**
     * Only players can be gated; a player with no capability data is treated as not gated.
     */
    private static boolean isGated(EntityLivingBase entity) {
        if (!(entity instanceof EntityPlayer)) return false;
        ICharacterData data = CapabilityCharacterData.get((EntityPlayer) entity);
        return data != null && data.needsNewCharacter();
    }
}
