// Stand-in for Minecraft 1.12.2 (not the real game): a named kind of damage with a few flags.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;

public class DamageSource {
    public static final DamageSource field_76379_h = new DamageSource("fall").func_76348_h();
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld").func_76348_h().func_76359_i();

    public final String field_76373_n;
    private boolean allowedInCreative;
    private boolean fire;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }

    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource("player", player);
    }

    public static DamageSource func_76353_a(EntityArrow arrow, Entity shooter) {
        return new EntityDamageSourceIndirect("arrow", arrow, shooter);
    }

    public String func_76355_l() {
        return field_76373_n;
    }

    public DamageSource func_76348_h() {
        return this;
    }

    /** Damage that resistance and protection do not reduce (the stand-in has neither). */
    public DamageSource func_151518_m() {
        return this;
    }

    public DamageSource func_76359_i() {
        allowedInCreative = true;
        return this;
    }

    public boolean func_76357_e() {
        return allowedInCreative;
    }

    public boolean func_76347_k() {
        return fire;
    }

    /** The entity that caused the damage in the end (the shooter of an arrow); null for plain sources. */
    public Entity func_76346_g() {
        return null;
    }

    /** The entity that directly dealt the damage (the arrow itself); null for plain sources. */
    public Entity func_76364_f() {
        return null;
    }

    @Override
    public String toString() {
        return "DamageSource{" + field_76373_n + "}";
    }
}
