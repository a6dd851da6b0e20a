package com.midazo.korenyaroleplaybloodlines.race;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.item.ItemWoodenStake;

import de.teamlapen.vampirism.api.VReference;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Implements vampire-specific combat effects:
 * <ul>
 *   <li>Hits on vampire-like players are harmless unless they come from wooden stakes, wooden weapons or arrows</li>
 *   <li>Wooden stakes, wooden weapons and arrows deal configured flat damage</li>
 *   <li>Full vampires take configured sunlight damage at a configured interval while exposed</li>
 *   <li>Vampire and werewolf Strength deal configured flat damage</li>
 * </ul>
 */
public final class VampireCombatHandler
{
    /** How often (in ticks) we check / apply sun damage for vampires. */
    private static final long CHECK_INTERVAL_TICKS = 20L;

    /** Tracks sun exposure ticks per vampire player. */
    private static final Map<UUID, Long> SUN_EXPOSURE_TICKS = new ConcurrentHashMap<>();

    /**
     * Check order matters. Non-vampire-like targets only receive attacker Strength. For
     * vampire-like targets, attacker vampire Strength wins before the sun, garlic, void, fire and
     * wooden rules are reached.
     */
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event)
    {
        if (!(event.getEntityLiving() instanceof EntityPlayer))
        {
            return;
        }
        EntityPlayer target = (EntityPlayer) event.getEntityLiving();
        // Players without a character are left untouched.
        ICharacterData data = CapabilityCharacterData.get(target);
        if (data == null || !data.hasCharacter())
        {
            return;
        }

        // If the target is not vampire-like, we instead apply the attacker's Strength damage.
        if (!isVampireLike(data))
        {
            applyAttackerFlatStrengthDamage(event, target);
            return;
        }

        // Vampire Strength (server-authoritative / deterministic):
        // If the attacker is a vampire-like character with strength active, apply the mode's fixed flat heart damage
        // regardless of incoming damage source (melee or projectile).
        if (tryApplyAttackerVampireStrength(event, target))
        {
            return;
        }

        DamageSource source = event.getSource();

        // Vampirism's own sun damage is ignored.
        if (source == VReference.SUNDAMAGE)
        {
            // Cancelling drops the hit entirely, with no flash and no knockback, unlike
            // applyHarmlessHit.
            event.setCanceled(true);
            return;
        }
        // Sunlight, garlic, void and fire damage pass through unchanged.
        if ("korenya.sunlight".equals(source.func_76355_l()) || "korenya.garlic".equals(source.func_76355_l())
            || source == DamageSource.field_76380_i || source.func_76347_k())
        {
            return;
        }

        // --- Wooden weapon / stake effects ---
        Entity attackerEntity = source.func_76364_f();
        // An arrow entity is never an EntityLivingBase, so item stays null and the arrow branch
        // decides.
        Item item = null;
        if (attackerEntity instanceof EntityLivingBase)
        {
            ItemStack held = ((EntityLivingBase) attackerEntity).func_184614_ca();
            if (!held.func_190926_b())
            {
                item = held.func_77973_b();
            }
        }

        // Precedence is stake, then plain wooden item, then arrow. Null means the hit becomes
        // harmless.
        Double flatHearts = null;
        if (item instanceof ItemWoodenStake)
        {
            flatHearts = KorenyaConfig.vampireStakeDamageHearts;
        }
        else if (item != null && isPlainWoodenWeapon(item))
        {
            flatHearts = KorenyaConfig.vampireWoodenWeaponDamageHearts;
        }
        else if (attackerEntity instanceof EntityArrow)
        {
            flatHearts = KorenyaConfig.vampireWoodenWeaponDamageHearts;
        }

        if (flatHearts != null)
        {
            // Wooden hits deal a fixed heart amount, clamped to at most max health minus one.
            float flatDamage = (float) (flatHearts * 2.0);
            // Example: 5 hearts gives 10 HP. With 20 max health the cap is 19, so 10 is dealt;
            // with 8 max health the cap is 7, so 7 is dealt. The outer max keeps at least 1.0 even
            // if the config is 0 or max health is 2 or less.
            float cap = target.func_110138_aP() - 1.0f;
            event.setAmount(Math.max(1.0f, Math.min(flatDamage, cap)));
        }
        else
        {
            applyHarmlessHit(event);
        }
    }

    /**
     * Applies configured flat damage for attackers in Vampire Strength.
     *
     * @return true if handled / applied.
     */
    private static boolean tryApplyAttackerVampireStrength(LivingHurtEvent event, EntityPlayer target)
    {
        DamageSource source = event.getSource();
        Entity attackerEntity = source.func_76346_g();
        if (!(attackerEntity instanceof EntityPlayerMP))
        {
            return false;
        }
        EntityPlayerMP attacker = (EntityPlayerMP) attackerEntity;
        ICharacterData attackerData = CapabilityCharacterData.get(attacker);
        boolean attackerIsVampireLike = attackerData != null && attackerData.hasCharacter()
            && (attackerData.getRace() == Race.VAMPIRE || attackerData.isHybridVampireTraits());
        if (attackerIsVampireLike && attackerData.isStrengthActive())
        {
            // Vampire Strength: fixed N hearts of damage to ANY valid target.
            float flatDamage = (float) (KorenyaConfig.vampireStrengthDamageHearts * 2.0);
            // Same clamp as wooden hits: with 20 max health, at most 19 HP per hit.
            float cap = target.func_110138_aP() - 1.0f;
            event.setAmount(Math.max(1.0f, Math.min(flatDamage, cap)));
            return true;
        }
        return false;
    }

    /**
     * Applies flat Strength damage from vampire-like or werewolf attackers when the target is not vampire-like.
     */
    private static void applyAttackerFlatStrengthDamage(LivingHurtEvent event, EntityPlayer target)
    {
        DamageSource source = event.getSource();
        Entity attackerEntity = source.func_76346_g();
        if (!(attackerEntity instanceof EntityPlayerMP))
        {
            return;
        }
        EntityPlayerMP attacker = (EntityPlayerMP) attackerEntity;
        ICharacterData attackerData = CapabilityCharacterData.get(attacker);
        if (attackerData == null || !attackerData.hasCharacter())
        {
            return;
        }

        // Unlike the vampire-like target path there is no clamp here: 15 hearts deals 30 HP.
        // Vampire Strength is checked first, so such an attacker never gets the werewolf amount.
        boolean attackerIsVampireLike = attackerData.getRace() == Race.VAMPIRE || attackerData.isHybridVampireTraits();
        if (attackerIsVampireLike && attackerData.isStrengthActive())
        {
            // Vampire Strength, unclamped.
            event.setAmount((float) (KorenyaConfig.vampireStrengthDamageHearts * 2.0));
            return;
        }

        // Attackers without active Strength leave the amount unchanged.
        if (attackerData.getRace() == Race.WEREWOLF && attackerData.isWerewolfStrengthActive())
        {
            event.setAmount((float) (KorenyaConfig.werewolfStrengthDamageHearts * 2.0));
        }
    }

    private static boolean isVampireLike(ICharacterData data)
    {
        // Vampires and characters with hybrid vampire traits.
        return data.getRace() == Race.VAMPIRE || data.isHybridVampireTraits();
    }

    /**
     * A full vampire is a vampire without hybrid traits.
     */
    public static boolean isFullVampire(ICharacterData data)
    {
        return data.getRace() == Race.VAMPIRE && !data.isHybridVampireTraits();
    }

    /** Makes the hit zero-damage; the game still plays its hurt animation and knockback. */
    private static void applyHarmlessHit(LivingHurtEvent event)
    {
        // Cancels the damage only. The game's own damage code still plays the red flash and applies
        // the knockback after this event, even at 0 damage.
        event.setAmount(0.0f);
    }

    private static boolean isPlainWoodenWeapon(Item item)
    {
        if (item instanceof ItemWoodenStake)
        {
            return false;
        }
        return item == Items.field_151041_m
            || item == Items.field_151053_p
            || item == Items.field_151039_o
            || item == Items.field_151038_n
            || item == Items.field_151017_I
            || item == Items.field_151055_y
            || item == Items.field_151032_g
            || item == Items.field_185167_i
            || item == Items.field_185166_h;
    }

    // ------------------------------------------------------------------
    // Sunlight tick
    // ------------------------------------------------------------------

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // Runs server side at the END phase, and only when field_70173_aa is a multiple of
        // CHECK_INTERVAL_TICKS, so once in 20 ticks.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K)
        {
            return;
        }
        if (!(event.player instanceof EntityPlayerMP))
        {
            return;
        }
        if (event.player.field_70173_aa % CHECK_INTERVAL_TICKS != 0)
        {
            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) event.player;
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data == null || !data.hasCharacter())
        {
            // The entry is dropped so that a player who becomes a full vampire again starts from
            // zero exposure.
            SUN_EXPOSURE_TICKS.remove(player.func_110124_au());
            return;
        }
        if (!isFullVampire(data))
        {
            SUN_EXPOSURE_TICKS.remove(player.func_110124_au());
            return;
        }

        // Seconds become ticks: 2.5 s gives 50. Checks add 20 at a time, so damage lands at 60 and
        // the remainder of 10 carries over. At most one hit lands per check, so intervals below 20
        // act like 20 and the carried remainder keeps growing.
        long intervalTicks = Math.round(KorenyaConfig.vampireSunlightDamageIntervalSeconds * 20.0D);
        if (isInDirectSunlight(player))
        {
            // The first exposed check counts as 20, not 0.
            long accumulated = SUN_EXPOSURE_TICKS.containsKey(player.func_110124_au()) ? SUN_EXPOSURE_TICKS.get(player.func_110124_au()) + CHECK_INTERVAL_TICKS : CHECK_INTERVAL_TICKS;
            if (accumulated >= intervalTicks)
            {
                accumulated -= intervalTicks;
                float damage = (float) (KorenyaConfig.vampireSunlightDamageHearts * 2.0);
                // onLivingHurt passes "korenya.sunlight" through unchanged. Renaming it in only
                // one place turns sun damage into a harmless hit, because this source has no
                // attacker or arrow.
                player.func_70097_a(new DamageSource("korenya.sunlight").func_76348_h(), damage);
            }
            SUN_EXPOSURE_TICKS.put(player.func_110124_au(), accumulated);
        }
        else
        {
            // Leaving the sun resets the count, so partial exposure is not carried over.
            SUN_EXPOSURE_TICKS.put(player.func_110124_au(), 0L);
        }
    }

    /**
     * Checks whether the player is in direct sunlight (daytime, not rained on, and able to see the sky).
     */
    public static boolean isInDirectSunlight(EntityPlayerMP player)
    {
        // 1. Is it daytime?
        if (!player.field_70170_p.func_72935_r())
        {
            return false;
        }

        BlockPos headPos = new BlockPos(player.field_70165_t, player.field_70163_u + player.func_70047_e(), player.field_70161_v);
        // Rain is tested at the block above the head position.
        if (player.field_70170_p.func_72896_J() && player.field_70170_p.func_175727_C(headPos.func_177984_a()))
        {
            // Rain above the head makes it overcast — not direct sun.
            return false;
        }
        // 2. Can the head see the sky?
        if (!player.field_70170_p.func_175678_i(headPos))
        {
            // Shielded by blocks.
            return false;
        }
        return true;
    }
}
