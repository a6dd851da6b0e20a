/*
 * Applies three passive effects to server players whose character is Meifwa, each in its own event
 * handler that first looks up the character data and checks the race. Projectile impacts can be
 * cancelled by a random roll, with a dodge message sent to the player, but arrows fired from close
 * range behind the player skip the roll. Fall events are cancelled outright, and hurt amounts are
 * scaled down by a configured percent. The handlers share only the Random used for the dodge roll.
 */
package com.midazo.korenyaroleplaybloodlines.race;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.network.MessageMeifwaDodge;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Meifwa passive handling:
 * <ul>
 *   <li>Configured percent resistance to damage</li>
 *   <li>No fall damage</li>
 *   <li>Configured chance to dodge projectiles (melee still damages)</li>
 * </ul>
 */
public final class MeifwaCombatHandler
{
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public void onProjectileImpact(ProjectileImpactEvent event)
    {
        RayTraceResult result = event.getRayTraceResult();
        // An impact that hits no entity leaves nothing to dodge.
        if (result == null || result.field_72308_g == null)
        {
            return;
        }

        if (!(result.field_72308_g instanceof EntityPlayerMP))
        {
            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) result.field_72308_g;
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter() || data.getRace() != Race.MEIFWA)
        {
            return;
        }

        // Rule: close-range back-turned projectile hits should still hit.
        if (isCloseRangeAndBackTurned(event, player))
        {
            return;
        }

        // nextFloat is in [0, 1), so with a chance of 0.25 a dodge happens on rolls below 0.25; a
        // chance of 0 never dodges and 1 or more always does.
        if (RANDOM.nextFloat() >= (float) KorenyaConfig.meifwaDodgeChance)
        {
            return;
        }

        // Cancelling stops this impact from being processed, so the hit does no damage.
        event.setCanceled(true);
        NetworkHandler.WRAPPER.sendTo(new MessageMeifwaDodge(), player);
    }

    /**
     * True only for an arrow with a non-null shooter that is within the configured range and not
     * in front of the player.
     */
    private static boolean isCloseRangeAndBackTurned(ProjectileImpactEvent event, EntityPlayerMP player)
    {
        Entity projectile = event.getEntity();
        if (!(projectile instanceof EntityArrow))
        {
            return false;
        }

        Entity shooter = ((EntityArrow) projectile).field_70250_c;
        if (shooter == null)
        {
            return false;
        }

        double dx = shooter.field_70165_t - player.field_70165_t;
        double dy = shooter.field_70163_u - player.field_70163_u;
        double dz = shooter.field_70161_v - player.field_70161_v;
        double range = KorenyaConfig.meifwaDodgeRangeBlocks;
        // Squared distances are compared so no square root is needed; with range 4, an offset of
        // (3, 0, 2) gives 13, which is within 16.
        if ((dx * dx + dy * dy + dz * dz) > (range * range))
        {
            return false;
        }

        Vec3d look = player.func_70040_Z();
        // Only the horizontal dot product counts. With look (1, 0, 0) and the shooter at dx = -3
        // it is -3, so the player is back-turned and the arrow still hits. A result of exactly 0,
        // a shooter straight to the side, also counts as back-turned.
        boolean facingShooter = (look.field_72450_a * dx + look.field_72449_c * dz) > 0.0D;
        return !facingShooter;
    }

    @SubscribeEvent
    public void onLivingFall(LivingFallEvent event)
    {
        if (!(event.getEntityLiving() instanceof EntityPlayerMP))
        {
            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) event.getEntityLiving();
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter() || data.getRace() != Race.MEIFWA)
        {
            return;
        }

        // Cancelling removes fall damage for any fall height.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event)
    {
        // Resistance (not full immunity). Uses config percent.
        if (!(event.getEntityLiving() instanceof EntityPlayerMP))
        {
            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) event.getEntityLiving();
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter() || data.getRace() != Race.MEIFWA)
        {
            return;
        }

        // A config percent of 30 gives 0.3, turning a 10 HP hit into 7 HP. Zero or negative
        // percents leave the hit unchanged, and 120 is capped at 0.95, leaving 0.5 HP.
        float reduction = (float) (KorenyaConfig.meifwaResistancePercent / 100.0D);
        if (reduction <= 0.0f)
        {
            return;
        }

        // Never reduce the hit by more than 95%.
        event.setAmount(event.getAmount() * (1.0f - Math.min(0.95f, reduction)));
    }
}
