package com.midazo.korenyaroleplaybloodlines.race;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.character.MpmModelPresets;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Toggles are static calls, but the two handlers below are instance methods, so an instance has to
 * be registered on the event bus for them to fire.
 */
public final class WerewolfAbilityManager {

    /** Maximum bite distance in blocks. */
    private static final double INTERACT_RANGE = 2.0;

    /**
     * One generator is shared by every bite roll.
     */
    private static final Random TURN_ROLL = new Random();

    /**
     * Effects are applied with this duration so they don't expire between the 1-Hz refresh ticks.
     * Longer than 1 second so there's always overlap and no visible flicker.
     */
    private static final int EFFECT_REFRESH_TICKS = 80;

    // --- Toggle actions ---

    public static void toggleStrength(EntityPlayerMP player) {
        ICharacterData data = CapabilityCharacterData.get(player);
        // Players without a character or of another race are ignored without a message.
        if (data == null || !data.hasCharacter() || data.getRace() != Race.WEREWOLF) {
            return;
        }
        boolean nowActive = !data.isWerewolfStrengthActive();
        data.setWerewolfStrengthActive(nowActive);
        KorenyaChat.send(player, nowActive ? "Werewolf Strength enabled." : "Werewolf Strength disabled.");
        // Sync after the flag flips so this player and everyone tracking them see the new state.
        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
    }

    public static void toggleSpeed(EntityPlayerMP player) {
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter() || data.getRace() != Race.WEREWOLF) {
            return;
        }
        boolean nowActive = !data.isWerewolfSpeedActive();
        data.setWerewolfSpeedActive(nowActive);
        if (!nowActive) {
            // Disabling drops the effect at once; otherwise the last refresh would linger for up
            // to 80 ticks.
            player.func_184589_d(MobEffects.field_76424_c);
        }
        KorenyaChat.send(player, nowActive ? "Werewolf Speed enabled." : "Werewolf Speed disabled.");
        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
    }

    public static void toggleBite(EntityPlayerMP player) {
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter() || data.getRace() != Race.WEREWOLF) {
            return;
        }
        boolean nowEnabled = !data.isWerewolfBiteEnabled();
        data.setWerewolfBiteEnabled(nowEnabled);
        KorenyaChat.send(player, nowEnabled ? "Bite enabled." : "Bite disabled.");
        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
    }

    // --- Bite: interacting with another player ---

    /**
     * Interacting (main hand) with another character player in range deals {@code bite_damage_hearts}
     * hearts of damage and may turn a human into a werewolf. Cancels the interaction when the bite lands.
     */
    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Only the main hand is handled, so one click can't produce a second bite.
        if (event.getWorld().field_72995_K || event.getHand() != EnumHand.MAIN_HAND) {
            return;
        }
        if (!(event.getEntityPlayer() instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP player = (EntityPlayerMP) event.getEntityPlayer();

        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter()
                || data.getRace() != Race.WEREWOLF
                || !data.isWerewolfBiteEnabled()) {
            return;
        }

        Entity target = event.getTarget();
        // Only other players can be bitten, never the biter.
        if (!(target instanceof EntityPlayerMP) || target == player) {
            return;
        }
        // The range is inclusive: exactly 2.0 blocks still bites.
        if (player.func_70032_d(target) > INTERACT_RANGE) {
            return;
        }

        EntityPlayerMP targetPlayer = (EntityPlayerMP) target;
        ICharacterData targetData = CapabilityCharacterData.get(targetPlayer);
        // Both sides need a character; a target without one is left alone and the interaction goes
        // through.
        if (targetData == null || !targetData.hasCharacter()) {
            return;
        }

        // Swing the main hand for the visual.
        player.func_184609_a(EnumHand.MAIN_HAND);

        // Config value is in hearts; one heart = 2 HP
        float damageHp = (float) (KorenyaConfig.werewolfBiteDamageHearts * 2.0);
        // Example: 2.5 hearts in config deals 5.0 HP.
        targetPlayer.func_70097_a(DamageSource.func_76365_a(player), damageHp);

        // Cancelled once the bite is dealt, whatever the damage call did, so the normal
        // interaction never also runs.
        event.setCanceled(true);

        // Evaluated after the damage, so the first check sees the target's state after the bite.
        // The roll is in [0, 100): 0 % never turns, 100 % always does, 25 % turns one bite in four
        // on average.
        if (targetPlayer.func_70089_S()
                && targetData.getRace() == Race.HUMAN
                && TURN_ROLL.nextDouble() * 100.0 < KorenyaConfig.werewolfBiteTurnChancePercent) {
            turnIntoWerewolf(targetPlayer, targetData);
        }
    }

    private static void turnIntoWerewolf(EntityPlayerMP target, ICharacterData targetData) {
        // The race is set before the sync so clients receive the new race.
        targetData.setRace(Race.WEREWOLF);
        KorenyaChat.send(target,
                "The bite takes hold. You have been turned. You are now a Werewolf.");
        CharacterNetworkUtil.syncToSelfAndTracking(target, targetData);
        MpmModelPresets.applyForRace(target, Race.WEREWOLF);
    }

    // --- Effect upkeep: 1-Hz tick ---

    /**
     * Runs every second. Keeps the Speed potion effect alive (80-tick duration = 4 s buffer
     * for a 1-second refresh, so the effect never visibly flickers or drops).
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs on the END phase only, with the same two side checks as the bite handler.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) {
            return;
        }
        if (!(event.player instanceof EntityPlayerMP)) {
            return;
        }
        // With the 80-tick duration, a skipped or late second still leaves the effect running.
        if (event.player.field_70173_aa % 20 != 0) {
            return; // only refresh once per second
        }

        EntityPlayerMP player = (EntityPlayerMP) event.player;
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter() || data.getRace() != Race.WEREWOLF) {
            return;
        }

        // SPEED — refresh Minecraft Speed potion if toggle is on
        if (data.isWerewolfSpeedActive()) {
            // The amplifier comes straight from config and is passed unchanged.
            player.func_70690_d(new PotionEffect(MobEffects.field_76424_c,
                    EFFECT_REFRESH_TICKS,
                    KorenyaConfig.werewolfSpeedAmplifier,
                    true,  // ambient
                    false  // showParticles
            ));
        }

    }
}
