package com.midazo.korenyaroleplaybloodlines.event;

import java.lang.reflect.Field;

import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.entity.living.PotionEvent;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Universal "keep the effect, hide the particles" switch. A single Forge
 * {@link PotionEvent.PotionAddedEvent} hook hides the particles of every potion
 * effect applied to any living entity.
 *
 * <p>The game stores the incoming effect (or combines it into the one already
 * active, which takes over its particle flag) only after this event, so the
 * incoming effect's private {@code showParticles} field is cleared by
 * reflection: the effect works and combines exactly as before, just without
 * particles.</p>
 *
 * <p>Effects that are already hidden (already have
 * {@link PotionEffect#func_188418_e()} return false) are passed through
 * unchanged.</p>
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
        if (!incoming.func_188418_e()) return; // already hidden

        try {
            Field showParticles = PotionEffect.class.getDeclaredField("field_188421_h");
            showParticles.setAccessible(true);
            showParticles.setBoolean(incoming, false);
        } catch (ReflectiveOperationException e) {
            FMLLog.log.warn("Korenya: failed to hide the particles of " + incoming, e);
        }
    }
}
