// Stand-in for Minecraft 1.12.2 (not the real game): an active effect: potion, remaining ticks, amplifier, ambient, particles.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;

public class PotionEffect implements Comparable<PotionEffect> {
    private final Potion field_188420_b;
    private int field_76460_b;
    private int field_76461_c;
    private boolean field_82723_d;
    private boolean field_188421_h;

    public PotionEffect(Potion potion, int duration) {
        this(potion, duration, 0);
    }

    public PotionEffect(Potion potion, int duration, int amplifier) {
        this(potion, duration, amplifier, false, true);
    }

    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.field_188420_b = potion;
        this.field_76460_b = duration;
        this.field_76461_c = amplifier;
        this.field_82723_d = ambient;
        this.field_188421_h = showParticles;
    }

    /**
     * Merges a newly applied effect of the same potion into this one: a higher amplifier replaces amplifier and
     * duration, the same amplifier extends a shorter duration, otherwise a non-ambient one clears ambient;
     * particles follow the new effect.
     */
    public void func_76452_a(PotionEffect other) {
        if (other.field_76461_c > field_76461_c) {
            field_76461_c = other.field_76461_c;
            field_76460_b = other.field_76460_b;
        } else if (other.field_76461_c == field_76461_c && field_76460_b < other.field_76460_b) {
            field_76460_b = other.field_76460_b;
        } else if (!other.field_82723_d && field_82723_d) {
            field_82723_d = false;
        }
        field_188421_h = other.field_188421_h;
    }

    public Potion func_188419_a() {
        return field_188420_b;
    }

    public int func_76459_b() {
        return field_76460_b;
    }

    public int func_76458_c() {
        return field_76461_c;
    }

    public boolean func_82720_e() {
        return field_82723_d;
    }

    public boolean func_188418_e() {
        return field_188421_h;
    }

    /** One tick: counts the duration down; false once it has run out. */
    public boolean func_76455_a(EntityLivingBase entity) {
        if (field_76460_b > 0) {
            field_76460_b--;
        }
        return field_76460_b > 0;
    }

    public String func_76453_d() {
        return field_188420_b.func_76393_a();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PotionEffect)) {
            return false;
        }
        PotionEffect e = (PotionEffect) o;
        return field_76460_b == e.field_76460_b && field_76461_c == e.field_76461_c && field_82723_d == e.field_82723_d
                && field_188420_b == e.field_188420_b;
    }

    @Override
    public int hashCode() {
        int h = System.identityHashCode(field_188420_b);
        h = 31 * h + field_76460_b;
        h = 31 * h + field_76461_c;
        return 31 * h + (field_82723_d ? 1 : 0);
    }

    @Override
    public int compareTo(PotionEffect o) {
        return Integer.compare(field_76460_b, o.field_76460_b);
    }

    @Override
    public String toString() {
        return func_76453_d() + (field_76461_c > 0 ? " x " + (field_76461_c + 1) : "") + ", Duration: " + field_76460_b
                + (field_188421_h ? "" : ", Particles: false");
    }
}
