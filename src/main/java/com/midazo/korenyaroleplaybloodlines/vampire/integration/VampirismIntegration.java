package com.midazo.korenyaroleplaybloodlines.vampire.integration;

import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbilityManager;

import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.api.entity.player.actions.IActionHandler;
import de.teamlapen.vampirism.config.Configs;
import de.teamlapen.vampirism.entity.factions.FactionPlayerHandler;
import de.teamlapen.vampirism.player.LevelAttributeModifier;
import de.teamlapen.vampirism.player.vampire.VampirePlayer;
import de.teamlapen.vampirism.player.vampire.actions.VampireActions;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLLog;

/**
 * Light-touch integration with Vampirism.
 *
 * <p>Korenya vampires are registered in Vampirism's vampire faction at a fixed level, with
 * Vampirism's level-based attribute modifiers stripped, a set of vampire actions unlocked and
 * the bat actions relocked. Automatic turning and some of Vampirism's vampire UI are disabled.
 */
public final class VampirismIntegration
{
    /**
     * Static helpers only. Not meant to be instantiated.
     */
    private VampirismIntegration()
    {
    }

    /**
     * Stops Vampirism players from turning other players.
     */
    public static void disableAutomaticTurning()
    {
        // This is a global Vampirism setting, so it applies to every player, not only Korenya
        // characters.
        Configs.playerCanTurnPlayer = false;
    }

    /**
     * Hides Vampirism's vampire faction level rendering and vampire eyes.
     */
    public static void disableVampirismUiClutter()
    {
        VReference.VAMPIRE_FACTION.setRenderLevel(false);
        Configs.disable_vampireEyes = true;
    }

    /**
     * If Vampirism has the player registered as a vampire, clear the faction registration.
     *
     * <p>Safe to call even when the player isn't registered.
     */
    public static void revertVampireRegistration(EntityPlayerMP player)
    {
        FactionPlayerHandler handler = FactionPlayerHandler.get(player);
        if (handler == null) return;
        // Only a vampire registration is cleared. A player in another faction is left as is.
        if (handler.isInFaction(VReference.VAMPIRE_FACTION))
        {
            handler.setFactionAndLevel(null, 0);
        }
    }

    /**
     * Korenya-controlled transform - apply the Korenya vampire state to the player.
     */
    public static void onKorenyaVampireTransformed(EntityPlayerMP player)
    {
        applyKorenyaVampireState(player);
    }

    /**
     * Re-applies the Korenya vampire state when the character is vampire-like.
     */
    public static void syncOnLogin(EntityPlayerMP player, ICharacterData data)
    {
        // Characters that are not vampire-like are left untouched here. Their registration is not
        // reverted.
        if (!VampireAbilityManager.isVampireLike(data)) return;
        applyKorenyaVampireState(player);
    }

    /**
     * Registers the player as a vampire at {@link #VAMPIRE_ASSIMILATION_LEVEL}, strips competing
     * modifiers, adjusts the unlocked actions and caps health to the max health.
     */
    private static void applyKorenyaVampireState(EntityPlayerMP player)
    {
        FactionPlayerHandler handler = FactionPlayerHandler.get(player);
        if (handler == null)
        {
            // FactionPlayerHandler capability not available - Vampirism is probably
            // not loaded correctly, so leave the player untouched.
            FMLLog.log.warn("[Korenya] FactionPlayerHandler capability missing for " + player.func_70005_c_() +
                " - Vampirism may not be loaded correctly. Skipping Vampirism vampire registration.");
            return;
        }
        // Re-registers only when the faction or the level differs, so an already correct player is
        // not reset. Changing the level constant re-registers every vampire the next time this
        // runs.
        if (!handler.isInFaction(VReference.VAMPIRE_FACTION)
            || handler.getCurrentLevel() != VAMPIRE_ASSIMILATION_LEVEL)
        {
            handler.setFactionAndLevel(VReference.VAMPIRE_FACTION, VAMPIRE_ASSIMILATION_LEVEL);
        }

        // Stripping runs after registration, so it acts on whatever state the registration left
        // behind.
        stripCompetingAttributeModifiers(player);
        relockDisabledActions(player);

        // Cap current health to the new max health.
        if (player.func_110143_aJ() > player.func_110138_aP())
        {
            player.func_70606_j(player.func_110138_aP());
        }
    }

    /**
     * The Vampirism level every Korenya vampire is registered at.
     */
    private static final int VAMPIRE_ASSIMILATION_LEVEL = 14;

    /**
     * Removes Vampirism's level-based modifiers from movement speed, attack damage and max health.
     */
    private static void stripCompetingAttributeModifiers(EntityPlayerMP player)
    {
        removeModifier(player, SharedMonsterAttributes.field_111263_d);
        removeModifier(player, SharedMonsterAttributes.field_111264_e);
        removeModifier(player, SharedMonsterAttributes.field_111267_a);
    }

    private static void removeModifier(EntityPlayerMP player,
                                       net.minecraft.entity.ai.attributes.IAttribute attribute)
    {
        java.util.UUID modifierId = LevelAttributeModifier.getUUID(attribute);
        // Each step is skipped when the id, the attribute instance or the modifier is absent, so
        // calling this repeatedly is harmless.
        if (modifierId == null) return;
        net.minecraft.entity.ai.attributes.IAttributeInstance instance = player.func_110148_a(attribute);
        if (instance == null) return;
        if (instance.func_111127_a(modifierId) != null) instance.func_188479_b(modifierId);
    }

    /**
     * Unlocks the listed vampire actions and relocks the bat and summon-bat actions.
     */
    private static void relockDisabledActions(EntityPlayerMP player)
    {
        VampirePlayer vampirePlayer = VampirePlayer.get(player);
        // If either handler is missing, the faction registration stays but the actions are not
        // changed.
        if (vampirePlayer == null) return;
        IActionHandler<?> actionHandler = vampirePlayer.getActionHandler();
        if (actionHandler == null) return;

        actionHandler.unlockActions(java.util.Arrays.asList(
            VampireActions.freeze,
            VampireActions.vampire_invisibility,
            VampireActions.regen,
            VampireActions.teleport,
            VampireActions.vampire_rage,
            VampireActions.disguise_vampire,
            VampireActions.sunscreen,
            VampireActions.dark_blood_projectile,
            VampireActions.half_invulnerable));
        // Runs on every apply, so bat and summon-bat end up locked even if they were unlocked in
        // between.
        actionHandler.relockActions(java.util.Arrays.asList(
            VampireActions.bat,
            VampireActions.summon_bat));
    }

}
