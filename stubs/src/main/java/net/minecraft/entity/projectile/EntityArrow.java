// Stand-in for Minecraft 1.12.2 (not the real game): an arrow with a shooter, motion and base damage;
// standinHit posts ProjectileImpactEvent.Arrow and damages the target unless the event is cancelled.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public class EntityArrow extends Entity {
    public Entity field_70250_c;
    private double field_70255_ao = 2.0D;

    public EntityArrow(World world) {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }

    public EntityArrow(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }

    /** Starts at the shooter's eyes, looking where the shooter looks. */
    public EntityArrow(World world, EntityLivingBase shooter) {
        this(world, shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.1D, shooter.field_70161_v);
        this.field_70250_c = shooter;
        this.field_70177_z = shooter.field_70177_z;
        this.field_70125_A = shooter.field_70125_A;
    }

    /** Sets the motion along (x, y, z) with the given speed. */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len <= 0.0D) {
            return;
        }
        this.field_70159_w = x / len * velocity;
        this.field_70181_x = y / len * velocity;
        this.field_70179_y = z / len * velocity;
        this.field_70177_z = (float) Math.toDegrees(Math.atan2(-x, z));
        this.field_70125_A = (float) Math.toDegrees(-Math.atan2(y, Math.sqrt(x * x + z * z)));
    }

    /**
     * Stand-in: the arrow reaches the target. Posts ProjectileImpactEvent.Arrow; unless cancelled, deals
     * ceil(speed * damage) arrow damage (shooter as the true source) and the arrow is removed.
     * Returns whether damage was dealt.
     */
    public boolean standinHit(Entity target) {
        RayTraceResult result = new RayTraceResult(target, new Vec3d(target.field_70165_t,
            target.field_70163_u + target.field_70131_O / 2.0D, target.field_70161_v));
        if (MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent.Arrow(this, result))) {
            return false;
        }
        double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
        int damage = (int) Math.ceil(speed * field_70255_ao);
        DamageSource source = DamageSource.func_76353_a(this, field_70250_c == null ? this : field_70250_c);
        boolean hurt = damage > 0 && target.func_70097_a(source, (float) damage);
        func_70106_y();
        return hurt;
    }
}
