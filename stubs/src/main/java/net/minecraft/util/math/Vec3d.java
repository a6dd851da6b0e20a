// Stand-in for Minecraft 1.12.2 (not the real game): an immutable double x/y/z vector.
package net.minecraft.util.math;

public class Vec3d {
    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x == -0.0D ? 0.0D : x;
        this.field_72448_b = y == -0.0D ? 0.0D : y;
        this.field_72449_c = z == -0.0D ? 0.0D : z;
    }

    public Vec3d func_72441_c(double x, double y, double z) {
        return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    public double func_72438_d(Vec3d v) {
        return Math.sqrt(func_72436_e(v));
    }

    public double func_72436_e(Vec3d v) {
        return func_186679_c(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public double func_186679_c(double x, double y, double z) {
        double dx = x - field_72450_a;
        double dy = y - field_72448_b;
        double dz = z - field_72449_c;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Point on the segment this -> end where x equals the given value, or null if the segment does not reach it. */
    public Vec3d func_72429_b(Vec3d end, double x) {
        double dx = end.field_72450_a - field_72450_a;
        // The cutoff here is 1.0E-7 as a double, while Minecraft uses the float 1.0E-7 widened to
        // double, which is slightly larger. So a span whose square falls between the two gives a
        // point here and null in the game, and the y and z versions below differ the same way.
        if (dx * dx < 1.0E-7D) {
            return null;
        }
        double t = (x - field_72450_a) / dx;
        return t >= 0.0D && t <= 1.0D ? lerp(end, t) : null;
    }

    public Vec3d func_72435_c(Vec3d end, double y) {
        double dy = end.field_72448_b - field_72448_b;
        if (dy * dy < 1.0E-7D) {
            return null;
        }
        double t = (y - field_72448_b) / dy;
        return t >= 0.0D && t <= 1.0D ? lerp(end, t) : null;
    }

    public Vec3d func_72434_d(Vec3d end, double z) {
        double dz = end.field_72449_c - field_72449_c;
        if (dz * dz < 1.0E-7D) {
            return null;
        }
        double t = (z - field_72449_c) / dz;
        return t >= 0.0D && t <= 1.0D ? lerp(end, t) : null;
    }

    private Vec3d lerp(Vec3d end, double t) {
        return new Vec3d(field_72450_a + (end.field_72450_a - field_72450_a) * t,
                field_72448_b + (end.field_72448_b - field_72448_b) * t,
                field_72449_c + (end.field_72449_c - field_72449_c) * t);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Vec3d)) {
            return false;
        }
        Vec3d v = (Vec3d) o;
        return Double.compare(v.field_72450_a, field_72450_a) == 0 && Double.compare(v.field_72448_b, field_72448_b) == 0
                && Double.compare(v.field_72449_c, field_72449_c) == 0;
    }

    @Override
    public int hashCode() {
        int h = Double.hashCode(field_72450_a);
        h = 31 * h + Double.hashCode(field_72448_b);
        return 31 * h + Double.hashCode(field_72449_c);
    }

    @Override
    public String toString() {
        return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
    }
}
