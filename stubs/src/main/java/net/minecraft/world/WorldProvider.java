// Stand-in for Minecraft 1.12.2 (not the real game): which dimension a world is (0 overworld, -1 nether, 1 end).
package net.minecraft.world;

public class WorldProvider {
    private int dimension;

    public WorldProvider(int dimension) {
        this.dimension = dimension;
    }

    public int getDimension() {
        return dimension;
    }

    /** Only the overworld is a surface world with a day/night sky. */
    public boolean func_76569_d() {
        return dimension == 0;
    }
}
