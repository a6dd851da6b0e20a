// Stand-in for Minecraft 1.12.2 (not the real game): an integer x/y/z triple.
package net.minecraft.util.math;

public class Vec3i implements Comparable<Vec3i> {
    public static final Vec3i field_177959_e = new Vec3i(0, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3i(double x, double y, double z) {
        this(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
    }

    public int func_177958_n() {
        return x;
    }

    public int func_177956_o() {
        return y;
    }

    public int func_177952_p() {
        return z;
    }

    public Vec3i func_177955_d(Vec3i v) {
        return new Vec3i(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
    }

    /** Squared distance to a point. */
    public double func_177954_c(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Squared distance from this block's centre to a point. */
    public double func_177957_d(double px, double py, double pz) {
        return func_177954_c(px - 0.5D, py - 0.5D, pz - 0.5D);
    }

    public double func_177951_i(Vec3i v) {
        return func_177954_c(v.x, v.y, v.z);
    }

    public double func_185332_f(int px, int py, int pz) {
        return Math.sqrt(func_177954_c(px, py, pz));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Vec3i)) {
            return false;
        }
        Vec3i v = (Vec3i) o;
        return x == v.x && y == v.y && z == v.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(Vec3i o) {
        if (y != o.y) {
            return y - o.y;
        }
        return z == o.z ? x - o.x : z - o.z;
    }

    @Override
    public String toString() {
        return "Vec3i{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
