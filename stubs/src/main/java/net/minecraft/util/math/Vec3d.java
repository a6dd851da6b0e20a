// Stand-in for Minecraft 1.12.2 (not the real game): an immutable double x/y/z vector.
package net.minecraft.util.math;

public class Vec3d {
    public static final Vec3d field_186680_a = new Vec3d(0.0D, 0.0D, 0.0D);

    public final double field_72450_a;
    public final double field_72448_b;
    public final double field_72449_c;

    public Vec3d(double x, double y, double z) {
        this.field_72450_a = x == -0.0D ? 0.0D : x;
        this.field_72448_b = y == -0.0D ? 0.0D : y;
        this.field_72449_c = z == -0.0D ? 0.0D : z;
    }

    public Vec3d(Vec3i v) {
        this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
    }

    /** Vector from this to other. */
    public Vec3d func_72444_a(Vec3d other) {
        return new Vec3d(other.field_72450_a - field_72450_a, other.field_72448_b - field_72448_b, other.field_72449_c - field_72449_c);
    }

    public Vec3d func_72432_b() {
        double len = func_72433_c();
        return len < 1.0E-4D ? field_186680_a : new Vec3d(field_72450_a / len, field_72448_b / len, field_72449_c / len);
    }

    public double func_72430_b(Vec3d v) {
        return field_72450_a * v.field_72450_a + field_72448_b * v.field_72448_b + field_72449_c * v.field_72449_c;
    }

    public Vec3d func_72431_c(Vec3d v) {
        return new Vec3d(field_72448_b * v.field_72449_c - field_72449_c * v.field_72448_b,
                field_72449_c * v.field_72450_a - field_72450_a * v.field_72449_c,
                field_72450_a * v.field_72448_b - field_72448_b * v.field_72450_a);
    }

    public Vec3d func_178788_d(Vec3d v) {
        return func_178786_a(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public Vec3d func_178786_a(double x, double y, double z) {
        return func_72441_c(-x, -y, -z);
    }

    public Vec3d func_178787_e(Vec3d v) {
        return func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c);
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

    public Vec3d func_186678_a(double factor) {
        return new Vec3d(field_72450_a * factor, field_72448_b * factor, field_72449_c * factor);
    }

    public double func_72433_c() {
        return Math.sqrt(func_189985_c());
    }

    public double func_189985_c() {
        return field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c;
    }

    /** Point on the segment this -> end where x equals the given value, or null if the segment does not reach it. */
    public Vec3d func_72429_b(Vec3d end, double x) {
        double dx = end.field_72450_a - field_72450_a;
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

    /** Unit look vector for a pitch and yaw in degrees (yaw 0 looks to +z, pitch 90 looks down). */
    public static Vec3d func_189986_a(float pitch, float yaw) {
        double yawRad = Math.toRadians(-yaw) - Math.PI;
        double pitchRad = Math.toRadians(-pitch);
        double cosYaw = Math.cos(yawRad);
        double sinYaw = Math.sin(yawRad);
        double cosPitch = -Math.cos(pitchRad);
        double sinPitch = Math.sin(pitchRad);
        return new Vec3d(sinYaw * cosPitch, sinPitch, cosYaw * cosPitch);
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
