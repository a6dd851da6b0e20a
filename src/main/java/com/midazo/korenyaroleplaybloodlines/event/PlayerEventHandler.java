package com.midazo.korenyaroleplaybloodlines.event;

import com.midazo.korenyaroleplaybloodlines.admin.DeveloperAuth;
import com.midazo.korenyaroleplaybloodlines.character.AgingHandler;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.CharacterCreationManager;
import com.midazo.korenyaroleplaybloodlines.character.CharacterDataProvider;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.character.MpmSizeSync;
import com.midazo.korenyaroleplaybloodlines.character.RaceCombatHandler;
import com.midazo.korenyaroleplaybloodlines.character.TailWagManager;
import com.midazo.korenyaroleplaybloodlines.movement.CapabilityPlayerMovement;
import com.midazo.korenyaroleplaybloodlines.movement.IPlayerMovementState;
import com.midazo.korenyaroleplaybloodlines.movement.PlayerMovementProvider;
import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.network.MessageMovementStateSync;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;
import com.midazo.korenyaroleplaybloodlines.network.VampireAbilityNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.race.Race;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbilityManager;
import com.midazo.korenyaroleplaybloodlines.vampire.integration.VampirismIntegration;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;
import com.midazo.korenyaroleplaybloodlines.world.NameTagHider;

import electroblob.wizardry.constants.Element;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Player lifecycle hooks: capability attachment, death tracking, cloning,
 * login/logout, permadeath respawn and start-tracking syncs.
 */
public class PlayerEventHandler {

    /**
     * Forge rejects two capabilities with the same key on one entity, so the character and
     * movement keys must stay distinct.
     */
    private static final ResourceLocation CHARACTER_CAP_KEY =
            new ResourceLocation("korenyarp", "character");
    private static final ResourceLocation MOVEMENT_CAP_KEY =
            new ResourceLocation("korenyarp", "movement");

    /**
     * Short-lived per-player flag: true if their last death was caused by another
     * player (PvP), false otherwise. Populated in {@link #onLivingDeath} and
     * consumed in {@link #onPlayerRespawn} so the death-message handler can
     * distinguish a PvP kill from any other cause of character death. Keyed by
     * the player's entity UUID.
     */
    private static final Map<UUID, Boolean> LAST_DEATH_WAS_PVP = new ConcurrentHashMap<UUID, Boolean>();

/**
 * Trigger: Fires when the game wants to attach extra data to an entity (like a player).
 * Job: It "glues" our mod's custom data to the player so the game can save and
 * remember this information permanently.
 */
@SubscribeEvent
public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
    // Only players get these capabilities; for any other entity the capability lookups find
    // nothing.
    if (event.getObject() instanceof EntityPlayer) {
        event.addCapability(CHARACTER_CAP_KEY, new CharacterDataProvider());
        event.addCapability(MOVEMENT_CAP_KEY, new PlayerMovementProvider());
    }
}

    /**
     * Trigger: Fires any time a living entity is about to die.
     * Job: Determines whether the player died to another player (PvP) so the
     * matching chat message can be shown after the respawn. The death itself
     * is otherwise untouched.
     */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;

        EntityPlayer player = (EntityPlayer) event.getEntityLiving();

        DamageSource source = event.getSource();
        // A null source counts as no killer, so the death is recorded as non-PvP.
        Entity trueSource = source == null ? null : source.func_76346_g();
        // Killing yourself is not PvP, even when trueSource is a player.
        boolean pvp = trueSource instanceof EntityPlayer && trueSource != player;
        // A later death overwrites the entry; onPlayerRespawn removes it, so each death's flag is
        // read at most once.
        LAST_DEATH_WAS_PVP.put(player.func_110124_au(), Boolean.valueOf(pvp));
    }

// Copies character data from the old player entity to the new one. After a death
// only the "has ever had a character" flag carries over; otherwise everything does.
@SubscribeEvent
public void onPlayerClone(PlayerEvent.Clone event) {
    // On death only the "has ever had a character" flag survives. Every other field keeps the new
    // entity's capability defaults, which is part of the permadeath wipe.
    if (event.isWasDeath()) {
        ICharacterData oldDataOnDeath = CapabilityCharacterData.get(event.getOriginal());
        ICharacterData newDataOnDeath  = CapabilityCharacterData.get(event.getEntityPlayer());
        if (oldDataOnDeath != null && newDataOnDeath != null) {
            newDataOnDeath.setHasEverHadCharacter(oldDataOnDeath.hasEverHadCharacter());
        }
        // The developer's character is remembered as it was at death, so the respawn restores it.
        if (event.getOriginal() instanceof EntityPlayerMP) {
            DeveloperAuth.enforceDeveloperCharacter((EntityPlayerMP) event.getOriginal(), oldDataOnDeath);
        }
        return;
    }

    // A non-death clone must lose nothing. Any field added to ICharacterData has to be copied here
    // too, or it is silently reset whenever a clone happens without a death.
    ICharacterData oldData = CapabilityCharacterData.get(event.getOriginal());
    ICharacterData newData  = CapabilityCharacterData.get(event.getEntityPlayer());

    if (oldData != null && newData != null) {
        newData.setHasCharacter(oldData.hasCharacter());
        newData.setHasEverHadCharacter(oldData.hasEverHadCharacter());
        newData.setNeedsNewCharacter(oldData.needsNewCharacter());
        newData.setHasSeenIntroduction(oldData.hasSeenIntroduction());
        newData.setRoleplayFirstName(oldData.getRoleplayFirstName());
        newData.setRoleplayLastName(oldData.getRoleplayLastName());
        newData.setRace(oldData.getRace());
        newData.setMageClass(oldData.getMageClass());
        for (Element element : Element.values()) {
            newData.setElementProgression(element, oldData.getElementProgression(element));
        }
        newData.setSex(oldData.getSex());
        newData.setAge(oldData.getAge());
        newData.setVampireAgeLocked(oldData.isVampireAgeLocked());
        newData.setHybridVampireTraits(oldData.isHybridVampireTraits());
        newData.setApparentAge(oldData.getApparentAge());
        newData.setNaturalLifespanYears(oldData.getNaturalLifespanYears());
        newData.setHasReceivedOldAgeWarning(oldData.hasReceivedOldAgeWarning());
        newData.setSkinUrl(oldData.getSkinUrl());
        newData.setEarTailColorMode(oldData.getEarTailColorMode());
        newData.setCustomPrimaryColor(oldData.getCustomPrimaryColor());
        newData.setCustomSecondaryColor(oldData.getCustomSecondaryColor());
        newData.setEarSizeMultiplier(oldData.getEarSizeMultiplier());
        newData.setTailLengthMultiplier(oldData.getTailLengthMultiplier());
        newData.setTailBowEnabled(oldData.isTailBowEnabled());
        newData.setTailBowColor(oldData.getTailBowColor());
        newData.setLastAgeUpdateRealMillis(oldData.getLastAgeUpdateRealMillis());
        newData.setBirthYear(oldData.getBirthYear());
        newData.setBirthMonth(oldData.getBirthMonth());
        newData.setBirthDay(oldData.getBirthDay());
        newData.setBirthTickOfDay(oldData.getBirthTickOfDay());
        newData.setNativeLanguagesMask(oldData.getNativeLanguagesMask());
        newData.setTaughtLanguagesMask(oldData.getTaughtLanguagesMask());
        newData.setExposureLanguagesMask(oldData.getExposureLanguagesMask());
        newData.setLanguageExposureDayCounts(oldData.getLanguageExposureDayCounts());
        newData.setLanguageExposureLastDay(oldData.getLanguageExposureLastDay());
        newData.setSelectedLanguage(oldData.getSelectedLanguage());
        newData.setHasChosenCreationLanguage(oldData.hasChosenCreationLanguage());
        newData.setGold(oldData.getGold());
        newData.setSilver(oldData.getSilver());
        newData.setCopper(oldData.getCopper());
        newData.setWon(oldData.getWon());
        newData.setHasReceivedWonGrant(oldData.hasReceivedWonGrant());
        newData.setFeedingEnabled(oldData.isFeedingEnabled());
        newData.setTurnModeEnabled(oldData.isTurnModeEnabled());
        newData.setFeedCooldownEndTick(oldData.getFeedCooldownEndTick());
        newData.setTurnCooldownEndTick(oldData.getTurnCooldownEndTick());
        newData.setLastFedWorldTick(oldData.getLastFedWorldTick());
        newData.setHasReceivedHungerWarning(oldData.hasReceivedHungerWarning());
        newData.setStrengthActive(oldData.isStrengthActive());
        newData.setSpeedActive(oldData.isSpeedActive());
        newData.setBeingTurned(oldData.isBeingTurned());
        newData.setTurnCompletionWorldTick(oldData.getTurnCompletionWorldTick());
        newData.setTurnedByName(oldData.getTurnedByName());
        newData.setHealModeEnabled(oldData.isHealModeEnabled());
        newData.setVenomExpiryWorldTick(oldData.getVenomExpiryWorldTick());
        newData.setFelineClawsEnabled(oldData.isFelineClawsEnabled());
        newData.setWerewolfStrengthActive(oldData.isWerewolfStrengthActive());
        newData.setWerewolfSpeedActive(oldData.isWerewolfSpeedActive());
        newData.setWerewolfBiteEnabled(oldData.isWerewolfBiteEnabled());
        newData.setVampireWingsEnabled(oldData.isVampireWingsEnabled());
        newData.setCharacterSlots(oldData.getCharacterSlots());
    }
}
/**
 * A player just logged in. We push their saved data to themselves,
 * and to everyone else who happens to be nearby.
 */
@SubscribeEvent
public void onPlayerLoggedIn(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedInEvent event) {
    EntityPlayer player = event.player;
    // Everything below needs the server-side player for syncing and messages.
    if (!(player instanceof EntityPlayerMP)) return;
    EntityPlayerMP playerMP = (EntityPlayerMP) player;

    // Grant developer rights if this is the developer account.
    DeveloperAuth.grantIfDeveloper(playerMP);

    // Hide this player's nametag.
    NameTagHider.hide(playerMP);

    ICharacterData data = CapabilityCharacterData.get(player);
    // Without character data the developer grant and nametag hiding still apply, but nothing else
    // does.
    if (data == null) return;

    // Restore the developer character if this is the developer.
    DeveloperAuth.enforceDeveloperCharacter(playerMP, data);

    // Give age for the time that passed while they were offline.
    AgingHandler.catchUpOnLogin(player);

    // If they started turning into a vampire while offline, finish the process now.
    VampireAbilityManager.checkTurningCompletion(playerMP, data);

    // Re-sync this player's Vampirism integration state.
    VampirismIntegration.syncOnLogin(playerMP, data);

    // Apply race attributes for this player's character.
    if (data.hasCharacter()) {
        // Players without a character keep whatever attributes they already had.
        RaceCombatHandler.applyRaceAttributes(player, data.getRace());
    }

    // Send this player their own character and all its settings to their own computer.
    CharacterNetworkUtil.syncToSelfAndTracking(playerMP, data);
    // Send them their abilities too.
    VampireAbilityNetworkUtil.syncToSelf(playerMP, data);

    // Open the character creation screen only if they actually need to go through it.
    if (data.needsNewCharacter()) {
        // needsNewCharacter stays set until creation finishes, so a player who logs out on the
        // creation screen is sent back into it on the next login.
        CharacterCreationManager.start(playerMP);
    }
}

// A player disconnects from the server.
// We clean up both the size-sync cache (MpmSizeSync) and the tail-wag state (TailWagManager) for
// that player's UUID, so neither keeps entries for players who have left.
@SubscribeEvent
public void onPlayerLoggedOut(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedOutEvent event) {
    // Both caches are keyed by the player's entity UUID.
    MpmSizeSync.clear(event.player.func_110124_au());
    TailWagManager.clear(event.player.func_110124_au());
}

// A player respawns (not after conquering the End).
// Permadeath: the character is wiped, the player is moved to the overworld spawn
// and pushed into the character-creation screen. The developer is exempt.
@SubscribeEvent
public void onPlayerRespawn(net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerRespawnEvent event) {
    // Leaving the End also raises a respawn event, but it is not a death, so permadeath must not
    // run.
    if (event.isEndConquered()) return;
    if (!(event.player instanceof EntityPlayerMP)) return;

    EntityPlayerMP player = (EntityPlayerMP) event.player;

    // remove() both reads and consumes the flag. A missing entry gives null, which
    // Boolean.TRUE.equals turns into false.
    boolean pvpDeath = Boolean.TRUE.equals(LAST_DEATH_WAS_PVP.remove(player.func_110124_au()));

    // Move them to the overworld spawn point, switching dimension first.
    MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
    // Without a server instance the teleport is skipped, but the wipe below still happens.
    if (server!=null) {
        WorldServer overworld = server.func_71218_a(0);
        BlockPos spawn = overworld.func_175694_M();
        // The dimension changes before the position is set, so the coordinates apply in the
        // overworld and not in the old dimension.
        if (player.field_71093_bK != 0) {
            player.func_184204_a(0);
        }
        // Adding 0.5 centres the player on the spawn block: spawn x = 10 gives 10.5. The current
        // yaw and pitch are kept.
        player.field_71135_a.func_147364_a(
                spawn.func_177958_n() + 0.5, spawn.func_177956_o(), spawn.func_177952_p() + 0.5,
                player.field_70177_z, player.field_70125_A);
    }

    // The wipe runs for every player first, the developer included. The developer branch below
    // restores the character afterwards.
    ICharacterData data = CapabilityCharacterData.get(player);
    if (data != null) {
        data.setHasCharacter(false);
        data.setNeedsNewCharacter(true);
    }

    // Default race attributes come in before the character flags are synced, so no old race bonus
    // outlives the character.
    RaceCombatHandler.applyRaceAttributes(player, Race.DEFAULT);

    // The developer rises again: the developer character is restored
    // across death, skipping the normal wipe and creation restart. Any vampire
    // registration is re-synced instead of reverted.
    if (data != null && DeveloperAuth.isDeveloper(player)) {
        DeveloperAuth.enforceDeveloperCharacter(player, data);
        // The race is reapplied here because the attributes were set to DEFAULT above.
        RaceCombatHandler.applyRaceAttributes(player, data.getRace());
        VampirismIntegration.syncOnLogin(player, data);
        KorenyaChat.send(player, "Your body falls, but the blood in you will not let go... you rise again.");
        // The player is set to full health.
        player.func_70606_j(player.func_110138_aP());
        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
        return;
    }

    // Only non-developer deaths lose their vampire registration.
    VampirismIntegration.revertVampireRegistration(player);

    KorenyaChat.send(player, pvpDeath
            ? "You were slain by another player. Your character has perished - a new one must be created."
            : "Your character has perished. A new one must be created.");

    player.func_70606_j(player.func_110138_aP());

    if (data != null) {
        // The wiped flags must reach the client before the creation screen is started.
        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
    }
    // Creation starts even when no character data was found.
    CharacterCreationManager.start(player);
}

/**
 * Fires on the server whenever a player starts tracking another player.
 * Sends the target's full character data and movement state to the watching player so
 * they can see ears, tail, and the correct model from the start.
 *
 * We push both character data and movement so there is no window where the
 * watching client knows the player exists but has no movement state for them.
 */
@SubscribeEvent
public void onStartTracking(PlayerEvent.StartTracking event) {
    // Only player targets carry the character and movement capabilities.
    if (!(event.getTarget() instanceof EntityPlayer))   return;
    // Messages can only be sent to a server-side player.
    if (!(event.getEntityPlayer() instanceof EntityPlayerMP)) return;

    EntityPlayer  target  = (EntityPlayer)   event.getTarget();
    EntityPlayerMP watcher = (EntityPlayerMP) event.getEntityPlayer();

    // Push the target's character data so the watcher can see their ears, tail, and model.
    ICharacterData data = CapabilityCharacterData.get(target);
    if (data != null) {
        CharacterNetworkUtil.syncToSingleViewer(watcher, target, data);
    }

    // Send the target's movement state too so the watcher sees it right away.
    IPlayerMovementState movement = CapabilityPlayerMovement.get(target);
    if (movement != null) {
        // The state and facing are sent as enum ordinals, so the receiving side decodes them by
        // position. Reordering either enum's constants changes their meaning on the wire.
        NetworkHandler.WRAPPER.sendTo(new MessageMovementStateSync(
                target.func_145782_y(),
                movement.getState().ordinal(),
                movement.getFacing().ordinal()
        ), watcher);
    }
}
}
