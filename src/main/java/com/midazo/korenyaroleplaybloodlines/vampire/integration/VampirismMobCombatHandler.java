package com.midazo.korenyaroleplaybloodlines.vampire.integration;

import com.midazo.korenyaroleplaybloodlines.item.ItemWoodenStake;

import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.entity.vampire.EntityVampireBase;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public final class VampirismMobCombatHandler
{
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event)
    {
        if (!(event.getEntityLiving() instanceof EntityVampireBase)) return;
        EntityVampireBase target = (EntityVampireBase) event.getEntityLiving();
        DamageSource source = event.getSource();

        // Sun damage and void damage pass through unchanged.
        if (source == VReference.SUNDAMAGE || source == DamageSource.field_76380_i)
        {
            return;
        }
        if (isQualifyingWoodenHit(source))
        {
            // Halves the target's current health and ignores the incoming amount. If less than 1
            // would remain, all current health is dealt instead. At 10 health the damage is 5. At
            // 1.5 health, 0.75 would remain, so 1.5 is dealt.
            float half = target.func_110143_aJ() / 2.0f;
            float finalDamage = (target.func_110143_aJ() - half) < 1.0f
                ? target.func_110143_aJ()
                : half;
            // Armor and resistance would cut the amount after this event, so the hit passes them.
            source.func_76348_h().func_151518_m();
            event.setAmount(finalDamage);
            return;
        }
        applyHarmlessHit(event);
    }

    private static boolean isQualifyingWoodenHit(DamageSource source)
    {
        Entity attackerEntity = source.func_76364_f();
        if (attackerEntity instanceof EntityArrow)
        {
            // Arrows always count as a wooden hit.
            return true;
        }
        if (attackerEntity instanceof EntityLivingBase)
        {
            // Only the main-hand item is checked.
            ItemStack held = ((EntityLivingBase) attackerEntity).func_184614_ca();
            if (!held.func_190926_b())
            {
                Item item = held.func_77973_b();
                return item instanceof ItemWoodenStake
                    || item == Items.field_151041_m
                    || item == Items.field_151053_p
                    || item == Items.field_151039_o
                    || item == Items.field_151038_n
                    || item == Items.field_151017_I
                    || item == Items.field_151055_y
                    // Arrow items held in hand count as well
                    || item == Items.field_151032_g
                    || item == Items.field_185167_i
                    || item == Items.field_185166_h;
            }
        }
        return false;
    }

    private static void applyHarmlessHit(LivingHurtEvent event)
    {
        // Cancel the damage only. The game's own damage code still plays the hurt animation
        // (entity status 2) and applies the knockback after this event, even at 0 damage.
        event.setAmount(0F);
    }
}
