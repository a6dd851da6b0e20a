/*
 * Runs on every potion-applicable check and acts only for players whose character data
 * VampireAbilityManager counts as vampire-like, denying an effect only when its potion reports
 * itself harmful and otherwise leaving the event's result untouched.
 */
package com.midazo.korenyaroleplaybloodlines.vampire.integration;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbilityManager;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Denies harmful potion effects on vampire-like characters.
 */
public final class VampirismVampireSlownessGuard
{
    @SubscribeEvent
    public void onPotionApplicable(PotionEvent.PotionApplicableEvent event)
    {
        Entity entity = event.getEntityLiving();
        if (!(entity instanceof EntityPlayer)) return;
        ICharacterData data = CapabilityCharacterData.get((EntityPlayer) entity);
        if (!VampireAbilityManager.isVampireLike(data)) return;

        Potion potion = event.getPotionEffect().func_188419_a();
        // A null potion is skipped, so the harmful check below is never called on null.
        if (potion == null) return;

        // Denies every harmful effect. All other effects apply as usual.
        if (potion.func_76398_f())
        {
            // Only DENY is ever set here, never ALLOW, so a denial made by another handler for the
            // same event is kept.
            event.setResult(net.minecraftforge.fml.common.eventhandler.Event.Result.DENY);
        }
    }
}
