package com.midazo.korenyaroleplaybloodlines.event;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Universal "keep the effect, hide the particles" switch. A single Forge
 * {@link PotionEvent.PotionAddedEvent} hook swaps every potion effect applied
 * to any living entity for a copy flagged {@code showParticles = false}.
 *
 * <p>The effect is removed and re-added so it still works as before, just
 * without particles.</p>
 *
 * <p>Effects that are already hidden (already have
 * {@link PotionEffect#func_188418_e()} return false) are passed through
 * unchanged to avoid an infinite reapply loop: the new instance we just
 * created fires the same event, and we have to bail the second time around.</p>
 */
public final class PotionVisibilitySuppressor {

    /**
     * The method is not static, so an instance of this class has to be registered on the event
     * bus.
     */
    @SubscribeEvent
    public void onPotionAdded(PotionEvent.PotionAddedEvent event) {
        PotionEffect incoming = event.getPotionEffect();
        if (incoming == null) return;
        if (!incoming.func_188418_e()) return; // already hidden, avoid recursion
        EntityLivingBase entity = event.getEntityLiving();
        if (entity == null) return;

        // Only the potion, duration, amplifier and ambient flag are copied. Any other property of
        // the incoming effect is not carried over.
        PotionEffect silent = new PotionEffect(
                incoming.func_188419_a(),
                incoming.func_76459_b(),
                incoming.func_76458_c(),
                incoming.func_82720_e(),
                false); // showParticles = false
        entity.func_184589_d(incoming.func_188419_a());
        entity.func_70690_d(silent);
    }
}
