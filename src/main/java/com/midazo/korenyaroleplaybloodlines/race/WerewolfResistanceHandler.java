package com.midazo.korenyaroleplaybloodlines.race;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;

import java.util.Locale;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.oredict.OreDictionary;

/**
 * Werewolves naturally resist most damage (incoming hits reduced to 1/4), but silver weapons
 * deal a flat amount instead (capped at max health minus one, at least 1) — any damage source
 * dealt by an {@link net.minecraft.entity.EntityLivingBase} holding an item whose OreDictionary
 * name, registry path or display name contains {@code silver}.
 */
public final class WerewolfResistanceHandler {

    /**
     * Non-silver hits are divided by this: 8 HP becomes 2 HP.
     */
    private static final float RESISTANCE_DIVISOR = 4.0F;
    private static final float SILVER_WEAPON_FLAT_DAMAGE = 6.0F;

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) {
            return;
        }
        EntityPlayer target = (EntityPlayer) event.getEntityLiving();

        ICharacterData data = CapabilityCharacterData.get(target);
        if (data == null || !data.hasCharacter() || data.getRace() != Race.WEREWOLF) {
            return;
        }

        // Silver replaces the amount instead of scaling it, so a 2 HP silver hit is raised to 6
        // and a 12 HP one lowered to 6.
        if (isSilverWeaponHit(event.getSource())) {
            // Example: max health 20 gives cap 19 and 6 damage; max 4 gives 3; max 1.5 gives cap
            // 0.5, which the floor lifts to 1.
            float cap = target.func_110138_aP() - 1.0F;
            event.setAmount(Math.max(1.0F, Math.min(SILVER_WEAPON_FLAT_DAMAGE, cap)));
        } else {
            event.setAmount(event.getAmount() / RESISTANCE_DIVISOR);
        }
    }

    private static boolean isSilverWeaponHit(DamageSource source) {
        Entity attackerEntity = source.func_76364_f();
        // Hits with no living source entity never count as silver.
        if (!(attackerEntity instanceof EntityLivingBase)) {
            return false;
        }
        ItemStack held = ((EntityLivingBase) attackerEntity).func_184614_ca();
        // An empty held stack is never silver.
        return !held.func_190926_b() && isSilverItem(held);
    }

    private static boolean isSilverItem(ItemStack stack) {
        // Check OreDictionary tags directly
        for (int oreId : OreDictionary.getOreIDs(stack)) {
            String oreName = OreDictionary.getOreName(oreId);
            // Substring match, case-insensitive with Locale.ROOT so the result doesn't depend on
            // the server's language; a name like "quicksilver" also counts.
            if (oreName != null && oreName.toLowerCase(Locale.ROOT).contains("silver")) {
                return true;
            }
        }
        // Fallback: check item registry name or display name for "silver"
        ResourceLocation regName = stack.func_77973_b().getRegistryName();
        if (regName != null && regName.func_110623_a().toLowerCase(Locale.ROOT).contains("silver")) {
            return true;
        }
        // The display name can be changed by renaming, so any item renamed to include "silver"
        // counts too.
        String displayName = stack.func_82833_r();
        return displayName != null && displayName.toLowerCase(Locale.ROOT).contains("silver");
    }
}
