/*
 * Runs the vampire abilities: toggles for feeding, turning, healing, strength, speed and wings,
 * and the server-side event handlers that carry them out. A right-click on an entity goes to
 * onEntityInteract, which tries feed, then turn, then heal. Turn and heal mark a non-vampire as
 * being turned with a venom expiry tick. onLivingDeath converts a marked player who dies, and
 * onPlayerTick clears venom that ran out and applies the passive effects. A brief fang slow is
 * tracked in two static maps shared by applyFangSlow, onServerTick and onEntityJoinWorld.
 */
package com.midazo.korenyaroleplaybloodlines.vampire;

import com.midazo.korenyaroleplaybloodlines.admin.DeveloperAuth;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.network.VampireAbilityNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.race.Race;
import com.midazo.korenyaroleplaybloodlines.race.VampireCombatHandler;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.KorenyaWingsIntegration;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.VampirismIntegration;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import de.teamlapen.vampirism.core.ModPotions;
import de.teamlapen.vampirism.player.vampire.VampirePlayer;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.FoodStats;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class VampireAbilityManager {
    /**
     * onPlayerTick does its work only on player ticks divisible by this, so the per-second regen
     * and the timed effects are refreshed at this rate.
     */
    private static final int TICK_CHECK_INTERVAL = 20;
    /**
     * Longer than TICK_CHECK_INTERVAL, so the speed effect is reapplied every 20 ticks before it
     * runs out and stays on without a gap.
     */
    private static final int SPEED_EFFECT_TICKS = 80;
    // 20 real-world minutes at 20 ticks per second.
    private static final long VENOM_DEATH_CONVERSION_TICKS = 24000L;
    /**
     * The same window as a turn bite: healing leaves venom that lasts as long as a bite's.
     */
    private static final long HEAL_VENOM_EXPIRY_TICKS = 24000L;

    // Brief slow applied to fang-fed living targets (players and mobs) only.
    private static final java.util.UUID FANG_SLOW_MODIFIER_ID = java.util.UUID.fromString("7f3b8f1e-4c2a-4a3d-9e5a-1b7c9d2f6a4e");
    /**
     * Used with modifier operation 2, which scales the final movement speed by (1 + amount). With
     * -0.60, a speed of 0.10 becomes 0.04, so the target moves at 40% speed.
     */
    private static final double FANG_SLOW_MULTIPLIER = -0.60D;
    /**
     * Counted in server ticks, compared in onServerTick against the server's tick counter; 60
     * ticks is three seconds at 20 ticks per second.
     */
    private static final int FANG_SLOW_DURATION_TICKS = 60;
    /**
     * Both maps are keyed by entity UUID and kept in step. applyFangSlow writes to both, and
     * onServerTick removes from both once the expiry tick is reached. onEntityJoinWorld points the
     * first at the entity's new object when it is loaded again.
     */
    private static final java.util.Map<java.util.UUID, EntityLivingBase> FANG_SLOWED_TARGETS = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * The value is the server tick counter at which the slow ends, which is the tick when it was
     * applied plus FANG_SLOW_DURATION_TICKS.
     */
    private static final java.util.Map<java.util.UUID, Integer> FANG_SLOWED_EXPIRY_TICK = new java.util.concurrent.ConcurrentHashMap<>();

    // Maximum distance (blocks) between the vampire and the target for a
    // feed/turn/heal right-click interaction to fire.
    public static final double INTERACT_RANGE = 2.0D;

    /**
     * A character counts as vampire-like if it is a full Vampire or has hybrid vampire traits.
     * Null data and data without a character both give false, so callers can pass the capability
     * result straight in.
     */
    public static boolean isVampireLike(ICharacterData data) {
        return data != null && data.hasCharacter()
                && (data.getRace() == Race.VAMPIRE || data.isHybridVampireTraits());
    }

    // ---- Feed (persistent right-click targeting mode) ----

    public static void toggleFeeding(EntityPlayerMP player) {
        // Every toggle reads the capability and checks it before flipping a flag, so a player
        // without a character only gets the refusal message.
        ICharacterData data = CapabilityCharacterData.get(player);
        if (!isVampireLike(data)) {
            KorenyaChat.send(player, "You must be a Vampire to do that.");
            return;
        }
        boolean enabled = !data.isFeedingEnabled();
        data.setFeedingEnabled(enabled);
        KorenyaChat.send(player, enabled ? "Feeding enabled." : "Feeding disabled.");
        // Both syncs are sent: the ability sync for the owner's own display, and the character
        // sync so tracking clients also see the feeding state.
        VampireAbilityNetworkUtil.syncToSelf(player, data);
        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
    }

    /**
     * Feeds on a target. Non-vampire targets are drained, lose a point of food
     * and are briefly slowed, and the feeder is fed. Vampire targets give the
     * feeder nothing, unless the target is a developer.
     */
    private static boolean tryFeedOn(EntityPlayerMP feeder, ICharacterData feederData, EntityLivingBase target) {
        // Rejects the feeder itself and any target that fails either entity check, before any
        // player data is read.
        if (target == feeder || !target.func_70089_S() || target.func_70662_br()) {
            return false;
        }
        // Stays null for non-player targets such as mobs, so those are treated as non-vampires and
        // always drained.
        ICharacterData targetData = null;
        if (target instanceof EntityPlayerMP) {
            EntityPlayerMP targetPlayer = (EntityPlayerMP) target;
            targetData = CapabilityCharacterData.get(targetPlayer);

            if (targetData == null || !targetData.hasCharacter()) {
                KorenyaChat.send(feeder, target.func_70005_c_() + " doesn't have a character yet - you can't feed on them.");
                return false;
            }
            if (targetData.isBeingTurned()) {
                KorenyaChat.send(feeder, feedDisplayName(target, targetData) + " is already mid-transformation - Feed can't reach them right now.");
                return false;
            }
        }

        boolean targetIsVampire = targetData != null && isVampireLike(targetData);
        // Only a player target can match DeveloperAuth.isDeveloper. That is the single case where
        // vampire blood still feeds the feeder.
        boolean targetIsNaveya = (target instanceof EntityPlayer)
                && DeveloperAuth.isDeveloper((EntityPlayer) target);

        // Only non-vampire targets are drained and slowed.
        if (!targetIsVampire) {
            // The drain is the configured hearts converted to health points: 1.5 hearts gives 3.0
            // damage.
            float healthDamage = (float) (KorenyaConfig.vampireFeedDrainHearts * 2.0D);
            drainBloodSilently(target, feeder, healthDamage);

            if (target instanceof EntityPlayer) {
                FoodStats targetFood = ((EntityPlayer) target).func_71024_bL();
                // Takes one food point from the target player, clamped so it never goes below
                // zero.
                targetFood.func_75114_a(Math.max(0, targetFood.func_75116_a() - 1));
            }
            applyFangSlow(target);
        }

        // The feeder only benefits from non-vampire blood, except when
        // feeding on a developer.
        boolean feederBenefits = !targetIsVampire || targetIsNaveya;
        if (feederBenefits) {
            // The feeder heals half the drain: with 1.5 configured hearts the target loses 3.0 and
            // the feeder gains 1.5. Food rises by 4 with a saturation modifier of 0.5.
            float healAmount = (float) (KorenyaConfig.vampireFeedDrainHearts * 2.0D) * 0.5F;
            feeder.func_70691_i(healAmount);
            feeder.func_71024_bL().func_75122_a(4, 0.5F);
            // Vampirism's blood bar is only filled when the configured amount is positive; zero
            // turns this step off.
            if (KorenyaConfig.vampireFeedVampirismBloodAmount > 0) {
                // Also fill Vampirism's blood bar.
                VampirePlayer vampirismFeeder = VampirePlayer.get(feeder);
                vampirismFeeder.drinkBlood(KorenyaConfig.vampireFeedVampirismBloodAmount, 0.7F, true);
            }
            // Resetting the last-fed tick restarts the hunger clock, and clearing the warning flag
            // lets VampireHungerHandler warn again in the next cycle.
            feederData.setLastFedWorldTick(feeder.func_71121_q().func_82737_E());
            feederData.setHasReceivedHungerWarning(false);
        } else {
            KorenyaChat.send(feeder, "Vampire blood does nothing for your hunger.");
        }

        // Returns true even when the feeder gained nothing, so onEntityInteract counts feeding on
        // a vampire as handled and does not go on to turn or heal.
        CharacterNetworkUtil.syncToSelfAndTracking(feeder, feederData);
        VampireAbilityNetworkUtil.syncToSelf(feeder, feederData);
        return true;
    }

    // ---- Turn mode (persistent right-click targeting mode) ----

    /**
     * Toggles turn mode. While it is on, right-clicking a player bites them
     * (see {@link #tryTurnOn}) and fills them with venom. If they die before
     * the venom wears off, {@link #onLivingDeath} turns them into a vampire.
     */
    public static void toggleTurnMode(EntityPlayerMP player) {

        // Unlike heal mode, this toggle also syncs to tracking clients.
        ICharacterData data = CapabilityCharacterData.get(player);
        if (!isVampireLike(data)) {
            KorenyaChat.send(player, "You must be a Vampire to do that.");
            return;
        }
        boolean enabled = !data.isTurnModeEnabled();
        data.setTurnModeEnabled(enabled);
        KorenyaChat.send(player, enabled ? "You may now turn somebody." : "You can't turn anyone now.");
        VampireAbilityNetworkUtil.syncToSelf(player, data);
        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
    }

    // ---- Heal mode (persistent right-click targeting mode) ----

    public static void toggleHealMode(EntityPlayerMP player) {
        ICharacterData data = CapabilityCharacterData.get(player);
        if (!isVampireLike(data)) {
            KorenyaChat.send(player, "You must be a Vampire to do that.");
            return;
        }
        boolean enabled = !data.isHealModeEnabled();
        data.setHealModeEnabled(enabled);
        KorenyaChat.send(player, enabled ? "Heal enabled." : "Heal disabled.");
        VampireAbilityNetworkUtil.syncToSelf(player, data);
    }

    /**
     * Heals any living target other than the healer by the same amount Feed drains, with no cost
     * to the healer. Non-player targets stop after the heal, as do players who have no character
     * or are already vampire-like.
     */
    private static void tryHealOn(EntityPlayerMP healer, EntityLivingBase target) {
        if (target == healer || !target.func_70089_S()) {
            return;
        }
        float healAmount = (float) (KorenyaConfig.vampireFeedDrainHearts * 2.0D);
        if (healAmount > 0) {
            target.func_70691_i(healAmount);
        }

        if (!(target instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP targetPlayer = (EntityPlayerMP) target;
        ICharacterData targetData = CapabilityCharacterData.get(targetPlayer);
        if (targetData == null || !targetData.hasCharacter() || isVampireLike(targetData)) {
            return;
        }

        // Healing a non-vampire with vampire blood also leaves venom in them.
        if (!targetData.isBeingTurned()) {
            targetData.setBeingTurned(true);
            targetData.setTurnedByName(healer.func_70005_c_());
            KorenyaChat.send(targetPlayer, "Warmth spreads through the wound, but something colder lingers beneath it...");
        }
        // Sets the expiry to now plus 24000, for example world tick 1000 gives 25000. A later bite
        // or heal resets the window rather than adding to it.
        targetData.setVenomExpiryWorldTick(targetPlayer.func_71121_q().func_82737_E() + HEAL_VENOM_EXPIRY_TICKS);
        VampireAbilityNetworkUtil.syncToSelf(targetPlayer, targetData);
    }

    /**
     * Only player targets can be turned, and they need a character that is not already
     * vampire-like. On refusal the method returns false, so heal mode can still act on the same
     * click.
     */
    private static boolean tryTurnOn(EntityPlayerMP turner, ICharacterData turnerData, EntityPlayerMP target) {
        if (target == turner) {
            return false;
        }
        ICharacterData targetData = CapabilityCharacterData.get(target);
        if (targetData == null || !targetData.hasCharacter()) {
            KorenyaChat.send(turner, target.func_70005_c_() + " doesn't have a character yet - you can't turn them.");
            return false;
        }
        if (isVampireLike(targetData)) {
            KorenyaChat.send(turner, feedDisplayName(target, targetData) + " is already a Vampire.");
            return false;
        }
        applyTurnBite(turner, target, targetData);
        return true;
    }

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Runs only on the server and only for the main-hand event, so each right-click is handled
        // once.
        if (event.getWorld().field_72995_K || event.getHand() != EnumHand.MAIN_HAND) {
            return;
        }
        if (!(event.getEntityPlayer() instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP player = (EntityPlayerMP) event.getEntityPlayer();
        ICharacterData data = CapabilityCharacterData.get(player);
        // A vampire who is still mid-transformation cannot use any targeting mode.
        if (data == null || !data.hasCharacter() || !isVampireLike(data) || data.isBeingTurned()) {
            return;
        }
        if (!data.isFeedingEnabled() && !data.isTurnModeEnabled() && !data.isHealModeEnabled()) {
            return;
        }

        net.minecraft.entity.Entity target = event.getTarget();
        // Distance is checked before any mode runs. An out-of-range click only produces a message
        // and is not canceled.
        if (player.func_70032_d(target) > INTERACT_RANGE) {
            KorenyaChat.send(player, "You're too far away to do that - get closer.");
            return;
        }

        // The modes are tried in a fixed order of feed, turn, heal, and stop at the first that
        // reports handled. With all three on, a valid feed target is never turned or healed by the
        // same click.
        boolean handled = false;
        if (data.isFeedingEnabled() && target instanceof EntityLivingBase) {
            handled = tryFeedOn(player, data, (EntityLivingBase) target);
        }
        if (!handled && data.isTurnModeEnabled() && target instanceof EntityPlayerMP) {
            handled = tryTurnOn(player, data, (EntityPlayerMP) target);
        }
        if (!handled && data.isHealModeEnabled() && target instanceof EntityLivingBase) {
            // Heal always counts as handled, even when tryHealOn returns early for the healer
            // itself or a dead target.
            tryHealOn(player, (EntityLivingBase) target);
            handled = true;
        }

        if (handled) {
            // Canceling stops the normal right-click interaction with the target once an ability
            // has acted.
            event.setCanceled(true);
        }
    }

    /**
     * A turn bite drains and slows the target exactly like Feed, but gives the turner nothing.
     */
    private static void applyTurnBite(EntityPlayerMP turner, EntityPlayerMP target, ICharacterData targetData) {
        float healthDamage = (float) (KorenyaConfig.vampireFeedDrainHearts * 2.0D);
        drainBloodSilently(target, turner, healthDamage);
        applyFangSlow(target);

        // The warning message and turner name are set only on the first bite. Repeat bites just
        // restart the venom timer.
        if (!targetData.isBeingTurned()) {
            targetData.setBeingTurned(true);
            targetData.setTurnedByName(turner.func_70005_c_());
            KorenyaChat.send(target, "A cold weight spreads through your body... something is changing in you.");
        }
        targetData.setVenomExpiryWorldTick(target.func_71121_q().func_82737_E() + VENOM_DEATH_CONVERSION_TICKS);
        VampireAbilityNetworkUtil.syncToSelf(target, targetData);
    }

    /**
     * Prefers the roleplay first name and falls back to the entity name when the data is null or
     * the name is null or empty.
     */
    private static String feedDisplayName(EntityLivingBase target, ICharacterData targetPlayerData) {
        if (targetPlayerData != null) {
            String roleplayName = targetPlayerData.getRoleplayFirstName();
            if (roleplayName != null && !roleplayName.isEmpty()) {
                return roleplayName;
            }
        }
        return target.func_70005_c_();
    }

    /**
     * Sets health directly instead of going through normal damage, clamped at zero. If the result
     * reaches zero or less, func_70645_a is called with a damage source built from the feeder so
     * the kill is credited to them. A zero or negative amount does nothing.
     */
    private static void drainBloodSilently(EntityLivingBase target, EntityPlayerMP source, float amount) {
        if (amount <= 0.0F || !target.func_70089_S()) {
            return;
        }
        float newHealth = target.func_110143_aJ() - amount;
        target.func_70606_j(Math.max(0.0F, newHealth));
        if (newHealth <= 0.0F) {
            target.func_70645_a(DamageSource.func_76365_a(source));
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP player = (EntityPlayerMP) event.getEntityLiving();
        ICharacterData data = CapabilityCharacterData.get(player);
        // Only a player marked as being turned, with a character and not yet vampire-like, is kept
        // from dying. Everyone else dies normally.
        if (data == null || !data.hasCharacter() || !data.isBeingTurned() || isVampireLike(data)) {
            return;
        }

        // The death is canceled and health restored to the func_110138_aP value before the
        // conversion, so the player stays in the world.
        event.setCanceled(true);
        player.func_70606_j(player.func_110138_aP());
        KorenyaChat.send(player, "Your body fails you, but the vampire venom in your veins won't let go. You have died - and now rise again as a Vampire.");
        completeTurning(player, data);
    }

    // Lets other systems force an immediate conversion without going
    // through death.
    public static void forceVampireTransformation(EntityPlayerMP player) {
        ICharacterData data = CapabilityCharacterData.get(player);
        // Skips players with no character or who are already vampire-like, but does not require a
        // pending turn.
        if (data == null || !data.hasCharacter() || isVampireLike(data)) {
            return;
        }
        completeTurning(player, data);
    }

    private static void completeTurning(EntityPlayerMP player, ICharacterData data) {
        // All turning state is cleared first, so checkVenomExpiry and checkTurningCompletion find
        // nothing pending afterwards.
        data.setBeingTurned(false);
        data.setTurnCompletionWorldTick(0L);
        data.setVenomExpiryWorldTick(0L);

        Race previousRace = data.getRace();
        // A Meifwa or Werewolf who is turned becomes a hybrid vampire.
        boolean hybrid = (previousRace == Race.MEIFWA) || (previousRace == Race.WEREWOLF);

        data.setRace(Race.VAMPIRE);
        data.setHybridVampireTraits(hybrid);
        // Counts the moment of turning as a feeding, so the new vampire starts with a full day
        // before VampireHungerHandler kills the character.
        data.setLastFedWorldTick(player.func_71121_q().func_82737_E());
        data.setHasReceivedHungerWarning(false);
        VampirismIntegration.onKorenyaVampireTransformed(player);

        KorenyaChat.send(player, "You have been turned. You are now a Vampire.");
        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
        VampireAbilityNetworkUtil.syncToSelf(player, data);
    }

    // ---- Toggle abilities ----

    public static void toggleStrength(EntityPlayerMP player) {
        ICharacterData data = CapabilityCharacterData.get(player);
        // A player without data or a character, or a vampire who is mid-turn, gets no message at
        // all. Only a non-vampire character is told why.
        if (isVampireLike(data) && !data.isBeingTurned()) {
            boolean active = !data.isStrengthActive();
            data.setStrengthActive(active);
            KorenyaChat.send(player, active ? "Strength enabled." : "Strength disabled.");
            VampireAbilityNetworkUtil.syncToSelf(player, data);
        } else if (data != null && data.hasCharacter() && !isVampireLike(data)) {
            KorenyaChat.send(player, "You must be a Vampire to do that.");
        }
    }

    public static void toggleSpeed(EntityPlayerMP player) {
        ICharacterData data = CapabilityCharacterData.get(player);
        if (isVampireLike(data) && !data.isBeingTurned()) {
            boolean active = !data.isSpeedActive();
            data.setSpeedActive(active);
            if (!active) {
                // Turning speed off removes the effect at once instead of leaving up to
                // SPEED_EFFECT_TICKS of it running.
                player.func_184589_d(MobEffects.field_76424_c);
            }
            KorenyaChat.send(player, active ? "Speed enabled." : "Speed disabled.");
            VampireAbilityNetworkUtil.syncToSelf(player, data);
        } else if (data != null && data.hasCharacter() && !isVampireLike(data)) {
            KorenyaChat.send(player, "You must be a Vampire to do that.");
        }
    }

    public static void toggleWings(EntityPlayerMP player) {
        ICharacterData data = CapabilityCharacterData.get(player);
        if (isVampireLike(data) && !data.isBeingTurned()) {
            boolean enabled = !data.isVampireWingsEnabled();
            data.setVampireWingsEnabled(enabled);
            KorenyaChat.send(player, enabled ? "Your wings unfurl." : "Your wings fold away.");
            CharacterNetworkUtil.syncToSelfAndTracking(player, data);
            // The wings flag goes to tracking clients as well, since other players need to see the
            // wings.
            KorenyaWingsIntegration.logWingsDiagnostics(player);
        } else if (data != null && data.hasCharacter() && !isVampireLike(data)) {
            KorenyaChat.send(player, "You must be a Vampire to do that.");
        }
    }

    // ---- Tick handler ----

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server side is processed, once per player tick.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) {
            return;
        }
        if (!(event.player instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter()) {
            return;
        }
        // Uses the player's own tick count, so players are checked on different ticks rather than
        // all together.
        if (player.field_70173_aa % TICK_CHECK_INTERVAL != 0) {
            return;
        }

        // Finish pending turns and let expired venom wear off.
        checkTurningCompletion(player, data);
        // Completion is checked before expiry, so a turn due to finish completes before expired
        // venom can clear isBeingTurned on the same check.
        checkVenomExpiry(player, data);

        if (data.isSpeedActive() && isVampireLike(data) && !data.isBeingTurned()) {
            // Refreshed every 20 ticks with an 80-tick effect; the two booleans make it ambient
            // and hide its particles.
            player.func_70690_d(new PotionEffect(MobEffects.field_76424_c, SPEED_EFFECT_TICKS, KorenyaConfig.vampireSpeedAmplifier, true, false));
        }

        if (isVampireLike(data)) {
            // Every vampire-like player, hybrid or not, gets a 40-tick Vampirism sunscreen effect
            // at amplifier 5, refreshed every 20 ticks so it does not lapse.
            player.func_70690_d(new PotionEffect(ModPotions.sunscreen, 40, 5, true, false));
        }

        // Sunlight only blocks regen when VampireCombatHandler.isFullVampire is true, so players
        // it does not count as full vampires keep regenerating in the sun.
        boolean inLethalSunlight = VampireCombatHandler.isFullVampire(data)
                && VampireCombatHandler.isInDirectSunlight(player);

        if (isVampireLike(data) && !data.isBeingTurned()
                && !inLethalSunlight
                && player.func_110143_aJ() < player.func_110138_aP()) {
            // Runs once per TICK_CHECK_INTERVAL of 20 ticks, so the configured amount is applied
            // about once per second while health is below its maximum.
            player.func_70691_i((float) KorenyaConfig.vampireRegenHealthPerSecond);
        }
    }

    private static void checkVenomExpiry(EntityPlayerMP player, ICharacterData data) {
        // An expiry tick of zero means no venom timer is set.
        if (!data.isBeingTurned() || data.getVenomExpiryWorldTick() <= 0L) {
            return;
        }
        if (player.func_71121_q().func_82737_E() < data.getVenomExpiryWorldTick()) {
            return;
        }
        // The venom wore off before the victim died, so they stay as they are.
        data.setBeingTurned(false);
        data.setVenomExpiryWorldTick(0L);
        VampireAbilityNetworkUtil.syncToSelf(player, data);
    }

    public static void checkTurningCompletion(EntityPlayerMP player, ICharacterData data) {
        // A completion tick of zero or less means no timed completion is pending. completeTurning
        // resets it to zero.
        if (data == null || !data.isBeingTurned() || data.getTurnCompletionWorldTick() <= 0L) {
            return;
        }
        if (player.func_71121_q().func_82737_E() < data.getTurnCompletionWorldTick()) {
            return;
        }
        completeTurning(player, data);
    }

    // ---- Brief fang slow ----

    private static void applyFangSlow(EntityLivingBase target) {
        // Entities without a movement speed attribute are skipped, and nothing is tracked for
        // them.
        IAttributeInstance speedAttribute = target.func_110148_a(SharedMonsterAttributes.field_111263_d);
        if (speedAttribute == null) {
            return;
        }
        if (speedAttribute.func_111127_a(FANG_SLOW_MODIFIER_ID) != null) {
            // Any existing slow with the same ID is removed first, so a new bite replaces it and
            // restarts the timer instead of stacking.
            speedAttribute.func_188479_b(FANG_SLOW_MODIFIER_ID);
        }
        speedAttribute.func_111121_a(new AttributeModifier(FANG_SLOW_MODIFIER_ID, "Korenya vampire fang slow",
                FANG_SLOW_MULTIPLIER, 2));

        net.minecraft.server.MinecraftServer server = net.minecraftforge.fml.common.FMLCommonHandler.instance().getMinecraftServerInstance();
        // Expiry uses the server tick counter, the same clock onServerTick reads.
        int currentTick = server != null ? server.func_71259_af() : 0;
        FANG_SLOWED_TARGETS.put(target.func_110124_au(), target);
        FANG_SLOWED_EXPIRY_TICK.put(target.func_110124_au(), currentTick + FANG_SLOW_DURATION_TICKS);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Does nothing while no slow is pending.
        if (event.phase != TickEvent.Phase.END || FANG_SLOWED_EXPIRY_TICK.isEmpty()) {
            return;
        }
        net.minecraft.server.MinecraftServer server = net.minecraftforge.fml.common.FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) {
            return;
        }
        int currentTick = server.func_71259_af();
        java.util.Iterator<java.util.Map.Entry<java.util.UUID, Integer>> iterator = FANG_SLOWED_EXPIRY_TICK.entrySet().iterator();
        while (iterator.hasNext()) {
            java.util.Map.Entry<java.util.UUID, Integer> entry = iterator.next();
            if (currentTick < entry.getValue()) {
                continue;
            }
            // The entry is removed through the iterator, which the ConcurrentHashMap allows while
            // looping. The entity entry is then removed from the second map so both stay in step.
            iterator.remove();
            EntityLivingBase target = FANG_SLOWED_TARGETS.remove(entry.getKey());
            // No stored entity means the slow was already ended elsewhere, so there is no modifier
            // left to remove.
            if (target == null) {
                continue;
            }
            IAttributeInstance speedAttribute = target.func_110148_a(SharedMonsterAttributes.field_111263_d);
            if (speedAttribute != null) {
                speedAttribute.func_188479_b(FANG_SLOW_MODIFIER_ID);
            }
        }
    }

    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // The slow is saved with the entity, so a slowed player who logs back in, or a mob whose chunk
        // loads again, comes back as a new object still carrying it. A slow still running moves to
        // that object; any other saved slow (its time ran out meanwhile, or the server restarted) ends.
        if (event.getWorld().field_72995_K || !(event.getEntity() instanceof EntityLivingBase)) {
            return;
        }
        EntityLivingBase entity = (EntityLivingBase) event.getEntity();
        IAttributeInstance speedAttribute = entity.func_110148_a(SharedMonsterAttributes.field_111263_d);
        // replace only succeeds if the UUID is already tracked, so an entity with a running slow
        // gets its new object stored. For any other entity the saved modifier is removed, which
        // does nothing if it had none.
        if (FANG_SLOWED_TARGETS.replace(entity.func_110124_au(), entity) == null && speedAttribute != null) {
            speedAttribute.func_188479_b(FANG_SLOW_MODIFIER_ID);
        }
    }
}
