// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): a projectile (getEntity()) is about to hit what the ray trace found; cancel to let it pass.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class ProjectileImpactEvent extends EntityEvent {
    private final RayTraceResult ray;

    public ProjectileImpactEvent(Entity entity, RayTraceResult ray) {
        super(entity);
        this.ray = ray;
    }

    public RayTraceResult getRayTraceResult() {
        return ray;
    }

    @Cancelable
    public static class Arrow extends ProjectileImpactEvent {
        public Arrow(EntityArrow arrow, RayTraceResult ray) {
            super(arrow, ray);
        }
    }
}
