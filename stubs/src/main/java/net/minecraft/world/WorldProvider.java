// Stand-in for Minecraft 1.12.2 (not the real game): which dimension a world is (0 overworld, -1 nether, 1 end), and
// its movement factor.
package net.minecraft.world;

public class WorldProvider {
    private int dimension;

    public WorldProvider(int dimension) {
        this.dimension = dimension;
    }

    public int getDimension() {
        return dimension;
    }

    /** Distances in this dimension count this many times as far as in the others: 8 in the nether, else 1. */
    public double getMovementFactor() {
        return dimension == -1 ? 8.0D : 1.0D;
    }

    /** Only the overworld is a surface world with a day/night sky. */
    public boolean func_76569_d() {
        return dimension == 0;
    }
}
