// Stand-in for Minecraft 1.12.2 (not the real game): an axis-aligned box with grow/intersection and segment clipping.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB {
    public final double field_72340_a;
    public final double field_72338_b;
    public final double field_72339_c;
    public final double field_72336_d;
    public final double field_72337_e;
    public final double field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_72340_a = Math.min(x1, x2);
        this.field_72338_b = Math.min(y1, y2);
        this.field_72339_c = Math.min(z1, z2);
        this.field_72336_d = Math.max(x1, x2);
        this.field_72337_e = Math.max(y1, y2);
        this.field_72334_f = Math.max(z1, z2);
    }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z,
                field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_186662_g(double value) {
        return func_72314_b(value, value, value);
    }

    public boolean func_72326_a(AxisAlignedBB o) {
        return func_186668_a(o.field_72340_a, o.field_72338_b, o.field_72339_c, o.field_72336_d, o.field_72337_e, o.field_72334_f);
    }

    public boolean func_186668_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        return field_72340_a < x2 && field_72336_d > x1 && field_72338_b < y2 && field_72337_e > y1
                && field_72339_c < z2 && field_72334_f > z1;
    }

    public boolean func_72318_a(Vec3d v) {
        return v.field_72450_a > field_72340_a && v.field_72450_a < field_72336_d && v.field_72448_b > field_72338_b
                && v.field_72448_b < field_72337_e && v.field_72449_c > field_72339_c && v.field_72449_c < field_72334_f;
    }

    public Vec3d func_189972_c() {
        return new Vec3d((field_72340_a + field_72336_d) / 2.0D, (field_72338_b + field_72337_e) / 2.0D,
                (field_72339_c + field_72334_f) / 2.0D);
    }

    /**
     * Where the segment start -> end first enters this box (a BLOCK-type result with the face hit),
     * or null if it misses.
     */
    public RayTraceResult func_72327_a(Vec3d start, Vec3d end) {
        Vec3d best = null;
        EnumFacing side = null;
        Vec3d[] candidates = {
            clipX(start.func_72429_b(end, field_72340_a)), clipX(start.func_72429_b(end, field_72336_d)),
            clipY(start.func_72435_c(end, field_72338_b)), clipY(start.func_72435_c(end, field_72337_e)),
            clipZ(start.func_72434_d(end, field_72339_c)), clipZ(start.func_72434_d(end, field_72334_f))
        };
        EnumFacing[] faces = {EnumFacing.WEST, EnumFacing.EAST, EnumFacing.DOWN, EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH};
        for (int i = 0; i < candidates.length; i++) {
            Vec3d c = candidates[i];
            if (c != null && (best == null || start.func_72436_e(c) < start.func_72436_e(best))) {
                best = c;
                side = faces[i];
            }
        }
        return best == null ? null : new RayTraceResult(best, side);
    }

    private Vec3d clipX(Vec3d v) {
        return v != null && v.field_72448_b >= field_72338_b && v.field_72448_b <= field_72337_e
                && v.field_72449_c >= field_72339_c && v.field_72449_c <= field_72334_f ? v : null;
    }

    private Vec3d clipY(Vec3d v) {
        return v != null && v.field_72450_a >= field_72340_a && v.field_72450_a <= field_72336_d
                && v.field_72449_c >= field_72339_c && v.field_72449_c <= field_72334_f ? v : null;
    }

    private Vec3d clipZ(Vec3d v) {
        return v != null && v.field_72450_a >= field_72340_a && v.field_72450_a <= field_72336_d
                && v.field_72448_b >= field_72338_b && v.field_72448_b <= field_72337_e ? v : null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AxisAlignedBB)) {
            return false;
        }
        AxisAlignedBB b = (AxisAlignedBB) o;
        // Bounds are compared with ==, so a 0.0 and a -0.0 bound count as equal and a box with a
        // NaN bound equals nothing, not even itself, unlike Minecraft, which compares each bound
        // with Double.compare.
        return b.field_72340_a == field_72340_a && b.field_72338_b == field_72338_b && b.field_72339_c == field_72339_c
                && b.field_72336_d == field_72336_d && b.field_72337_e == field_72337_e && b.field_72334_f == field_72334_f;
    }

    @Override
    public int hashCode() {
        // The hash comes only from the box's center, so boxes of different sizes around one center
        // share a hash; Minecraft hashes all six bounds.
        return func_189972_c().hashCode();
    }

    @Override
    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> "
                + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
