// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): a living entity is about to be attacked; cancel to stop the attack.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class LivingAttackEvent extends LivingEvent {
    public LivingAttackEvent(EntityLivingBase entity, DamageSource source, float amount) {
        super(entity);
    }
}
