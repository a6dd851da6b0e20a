// Stand-in for Minecraft 1.12.2 (not the real game): the six block faces with their offsets and horizontal angles.
package net.minecraft.util;

public enum EnumFacing {
    DOWN(0, 1, -1, "down", 0, -1, 0),
    UP(1, 0, -1, "up", 0, 1, 0),
    NORTH(2, 3, 2, "north", 0, 0, -1),
    SOUTH(3, 2, 0, "south", 0, 0, 1),
    WEST(4, 5, 1, "west", -1, 0, 0),
    EAST(5, 4, 3, "east", 1, 0, 0);

    /** By index (DOWN, UP, NORTH, SOUTH, WEST, EAST). */
    public static final EnumFacing[] field_82609_l = new EnumFacing[6];
    /** By horizontal index (SOUTH, WEST, NORTH, EAST). */
    public static final EnumFacing[] field_176754_o = new EnumFacing[4];

    static {
        for (EnumFacing f : values()) {
            field_82609_l[f.index] = f;
            if (f.horizontalIndex >= 0) {
                field_176754_o[f.horizontalIndex] = f;
            }
        }
    }

    private final int index;
    private final int opposite;
    private final int horizontalIndex;
    private final String name;
    private final int dx;
    private final int dy;
    private final int dz;

    EnumFacing(int index, int opposite, int horizontalIndex, String name, int dx, int dy, int dz) {
        this.index = index;
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public EnumFacing func_176734_d() {
        return field_82609_l[opposite];
    }

    public int func_82601_c() {
        return dx;
    }

    public int func_96559_d() {
        return dy;
    }

    public int func_82599_e() {
        return dz;
    }

    /** Yaw in degrees this face points to: SOUTH 0, WEST 90, NORTH 180, EAST 270. */
    public float func_185119_l() {
        return (float) ((horizontalIndex & 3) * 90);
    }

    @Override
    public String toString() {
        return name;
    }
}
