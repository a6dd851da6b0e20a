/*
 * Lets a Meifwa character switch feline claws on and off, and while they are on, overwrites the
 * damage of that character's hits. toggleClaws flips the flag stored on the character data,
 * reports the new state in chat and syncs it to the player and to those tracking them.
 * onLivingHurt reads that same flag whenever a hurt event names a server player as its source.
 */
package com.midazo.korenyaroleplaybloodlines.race;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Server-authoritative Meifwa feline claws toggle.
 *
 * <p>When enabled, damage dealt by the player is replaced with the configured claws damage.</p>
 */
public final class MeifwaClawsManager
{
    public static void toggleClaws(EntityPlayerMP player)
    {
        ICharacterData data = CapabilityCharacterData.get(player);
        // Players without a character, or of another race, are ignored silently: no flag change,
        // chat message or sync happens.
        if (data == null || !data.hasCharacter() || data.getRace() != Race.MEIFWA)
        {
            return;
        }
        boolean nowEnabled = !data.isFelineClawsEnabled();
        data.setFelineClawsEnabled(nowEnabled);
        KorenyaChat.send(player, nowEnabled ? "Feline Claws enabled." : "Feline Claws disabled.");
        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event)
    {
        Entity attackerEntity = event.getSource().func_76346_g();
        if (!(attackerEntity instanceof EntityPlayerMP))
        {
            return;
        }

        EntityPlayerMP attacker = (EntityPlayerMP) attackerEntity;

        ICharacterData attackerData = CapabilityCharacterData.get(attacker);
        // The amount is replaced, not added to, so every hit deals the same damage; with 1.5
        // configured hearts, each hit deals 3.0 HP.
        if (attackerData == null || !attackerData.hasCharacter() || attackerData.getRace() != Race.MEIFWA
            || !attackerData.isFelineClawsEnabled())
        {
            return;
        }

        // N hearts => 2N HP. Replace final damage with our desired amount.
        event.setAmount((float) (KorenyaConfig.meifwaClawsDamageHearts * 2.0D));
    }
}
