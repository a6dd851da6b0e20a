// Stand-in for Minecraft 1.12.2 (not the real game): what a block is made of (solid or not).
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, true);
    public static final Material field_151575_d = new Material(true, false);
    public static final Material field_151576_e = new Material(true, false);
    public static final Material field_151567_E = new Material(false, false);

    private final boolean solid;

    public Material(boolean solid, boolean replaceable) {
        this.solid = solid;
    }

    public boolean func_76220_a() {
        return solid;
    }

    public boolean func_76230_c() {
        return solid;
    }

    public boolean func_76224_d() {
        return false;
    }

    public boolean func_76218_k() {
        return solid;
    }
}
