package com.midazo.korenyaroleplaybloodlines.vampire.integration;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbilityManager;

import de.teamlapen.vampirism.core.ModPotions;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Blocks Vampirism's garlic potion from being applied to a vampire-like character and replaces it
 * with a configurable weakness: recurring damage once per second and a cap on the damage the player
 * deals, for a configured duration. Developers are not weakened.
 */
public final class VampirismGarlicWeaknessGuard
{
    /**
     * 20 ticks, which is once per second.
     */
    private static final long DAMAGE_TICK_INTERVAL = 20L;
    private static final Map<UUID, Long> WEAKENED_UNTIL_WORLD_TICK = new ConcurrentHashMap<>();

    public static boolean isWeakenedByGarlic(EntityPlayer player)
    {
        Long expiry = WEAKENED_UNTIL_WORLD_TICK.get(player.func_110124_au());
        // Compares against the stored expiry itself, so an entry past its expiry that has not been
        // cleaned up yet no longer counts.
        return expiry != null && player.field_70170_p.func_82737_E() < expiry;
    }

    /**
     * Deny garlic for vampire-like characters and, on the server, start the weakness instead.
     */
    @SubscribeEvent
    public void onPotionApplicable(PotionEvent.PotionApplicableEvent event)
    {
        if (event.getPotionEffect().func_188419_a() != ModPotions.garlic) return;
        Entity entity = event.getEntityLiving();
        if (!(entity instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) entity;
        ICharacterData data = CapabilityCharacterData.get(player);
        if (!VampireAbilityManager.isVampireLike(data)) return;
        // Garlic is denied on both client and server. The weakness state is only started on the
        // server, and developers get the denial without the weakness.
        event.setResult(net.minecraftforge.fml.common.eventhandler.Event.Result.DENY);
        if (player.field_70170_p.field_72995_K) return;
        if (com.midazo.korenyaroleplaybloodlines.admin.DeveloperAuth.isDeveloper(player)) return;
        // Seconds become ticks, rounded: 7.5 s gives 150 ticks. Garlic applied again replaces the
        // expiry instead of adding to it.
        long durationTicks = Math.round(KorenyaConfig.vampireGarlicWeaknessDurationSeconds * 20.0D);
        WEAKENED_UNTIL_WORLD_TICK.put(player.func_110124_au(), player.field_70170_p.func_82737_E() + durationTicks);
    }

    /**
     * Applies the weakness damage once per second while the weakness is active.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.field_70170_p.field_72995_K) return;
        if (!(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        UUID id = player.func_110124_au();
        Long expiry = WEAKENED_UNTIL_WORLD_TICK.get(id);
        if (expiry == null) return;
        long now = player.func_71121_q().func_82737_E();
        // An expired entry is dropped here, at the first END tick at or after the expiry.
        if (now >= expiry)
        {
            WEAKENED_UNTIL_WORLD_TICK.remove(id);
            return;
        }
        // The timing follows the player's own tick count, not the start of the weakness, so the
        // first hit can come up to 19 ticks late.
        if (player.field_70173_aa % DAMAGE_TICK_INTERVAL != 0) return;
        final float healthFloor = 1.0f;
        float current = player.func_110143_aJ();
        if (current <= healthFloor) return;

        // The weakness alone never takes the player below half a heart.
        float damage = (float) (KorenyaConfig.vampireGarlicWeaknessDamageHeartsPerSecond * 2.0D);
        // With 1.5 hearts per second the damage is 3.0. At 2.5 health only 1.5 is dealt, which
        // leaves exactly 1.0.
        float actualDamage = Math.min(damage, current - healthFloor);
        if (actualDamage > 0F)
        {
            player.func_70097_a(new DamageSource("korenya.garlic").func_76348_h(), actualDamage);
        }
    }

    /**
     * Apply the attack-damage cap during outgoing damage resolution. Listed at {@code LOWEST} so other
     * handlers that scale the damage finish first.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingHurtCapWeakenedAttacker(LivingHurtEvent event)
    {
        Entity attackerEntity = event.getSource().func_76346_g();
        if (!(attackerEntity instanceof EntityPlayer)) return;
        EntityPlayer attacker = (EntityPlayer) attackerEntity;
        if (!isWeakenedByGarlic(attacker)) return;
        // With a 2-heart cap the limit is 4.0. The amount is only ever lowered, never raised.
        float cap = (float) (KorenyaConfig.vampireGarlicWeaknessAttackCapHearts * 2.0D);
        if (event.getAmount() > cap)
        {
            event.setAmount(cap);
        }
    }
}
