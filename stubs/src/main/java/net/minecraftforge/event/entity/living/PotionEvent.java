// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): potion effect events: PotionApplicableEvent (result DENY = not applied) and PotionAddedEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.potion.PotionEffect;

public class PotionEvent extends LivingEvent {
    private final PotionEffect effect;

    public PotionEvent(EntityLivingBase living, PotionEffect effect) {
        super(living);
        this.effect = effect;
    }

    public PotionEffect getPotionEffect() {
        return effect;
    }

    public static class PotionApplicableEvent extends PotionEvent {
        public PotionApplicableEvent(EntityLivingBase living, PotionEffect effect) {
            super(living, effect);
        }
    }

    public static class PotionAddedEvent extends PotionEvent {
        /**
         * This stub ignores oldEffect, while Forge's PotionAddedEvent keeps it and returns it from
         * getOldPotionEffect().
         */
        public PotionAddedEvent(EntityLivingBase living, PotionEffect oldEffect, PotionEffect newEffect) {
            super(living, newEffect);
        }
    }
}
