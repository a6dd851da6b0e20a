package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.admin.DeveloperAuth;
import com.midazo.korenyaroleplaybloodlines.economy.EconomyManager;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireHungerHandler;

import java.math.BigInteger;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class AgingHandler {

    /** Server-side aging and related checks run once per this many player ticks. */
    private static final long TICK_INTERVAL = 20L;

    /** Age at which developer-granted hybrid vampire traits lock the character's aging. */
    private static final int NAVEYA_LOCK_AGE = 18;

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both START and END phases; keeping only END avoids doing the work
        // twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.field_70170_p.field_72995_K) return;
        // With TICK_INTERVAL 20, the work runs on every 20th tick of the player's counter.
        if (event.player.field_70173_aa % TICK_INTERVAL != 0) return;

        ICharacterData data = CapabilityCharacterData.get(event.player);
        if (data == null) return;

        // Age is updated before the checks below, so they read this interval's age.
        applyAging(event.player, data);

        if (event.player instanceof EntityPlayerMP) {
            EntityPlayerMP serverPlayer = (EntityPlayerMP) event.player;
            EconomyManager.checkEraTransition(serverPlayer, data);
            OldAgeHandler.checkOldAge(serverPlayer, data);
            VampireHungerHandler.checkBloodHunger(serverPlayer, data);
            MpmSizeSync.sync(serverPlayer, data);
            ReskinSync.sync(serverPlayer, data);
        }
    }

    /** Recomputes a character's age from Korenya calendar time instead of accumulating per-tick. */
    public static void applyAging(EntityPlayer player, ICharacterData data) {
        if (!data.hasCharacter()) return;
        // Once locked, age and apparent age are never recomputed here. The lock is only set in the
        // block below.
        if (data.isVampireAgeLocked()) return;

        // A negative birth year means no birthday is stored yet; readNBT sets -1 when the key is
        // missing. A birthday is anchored from the stored age and this pass stops there, so the
        // recompute starts on the next interval.
        if (data.getBirthYear() < 0) {
            // No birthday stored yet: anchor one at the current moment, back-dated by the stored age.
            BirthdayUtil.anchorBirthdayNow(player.field_70170_p, data, BirthdayUtil.safeIntAge(data.getAge()));
            return;
        }

        // The result never drops below MIN_AGE, even when the birth year lies in the future.
        int computed = Math.max(BirthdayUtil.computeAge(player.field_70170_p, data), CharacterData.MIN_AGE.intValue());
        BigInteger computedBig = BigInteger.valueOf(computed);
        // Writes only on a change. Apparent age is always overwritten together with age.
        if (!computedBig.equals(data.getAge())) {
            data.setAge(computedBig);
            data.setApparentAge(computedBig);
        }

        // Developer-granted hybrid vampire traits freeze the age at NAVEYA_LOCK_AGE once it is reached.
        if (DeveloperAuth.isDeveloper(player)
                && data.isHybridVampireTraits() && computed >= NAVEYA_LOCK_AGE) {
            // This runs after the recompute, so a developer's character is pinned at
            // NAVEYA_LOCK_AGE even if the computed age was higher. Setting the lock makes the
            // early return above skip every later recompute.
            BigInteger locked = BigInteger.valueOf(NAVEYA_LOCK_AGE);
            data.setAge(locked);
            data.setApparentAge(locked);
            data.setVampireAgeLocked(true);
        }
    }

    /** Run once on login so a character sees its aged self instantly. */
    public static void catchUpOnLogin(EntityPlayer player) {
        // Only the two syncs run here; the era, old-age and hunger checks wait for the next
        // interval tick.
        ICharacterData data = CapabilityCharacterData.get(player);
        if (data != null) {
            applyAging(player, data);
            if (player instanceof EntityPlayerMP) {
                MpmSizeSync.sync((EntityPlayerMP) player, data);
                ReskinSync.sync((EntityPlayerMP) player, data);
            }
        }
    }
}
