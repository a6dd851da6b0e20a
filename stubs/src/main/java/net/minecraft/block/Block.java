// Stand-in for Minecraft 1.12.2 (not the real game): a block type with its material and default state, and the block registry.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateBase;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<ResourceLocation, Block>();

    protected final Material field_149764_J;
    private final IBlockState defaultState;
    private String translationKey;

    public Block(Material material) {
        this.field_149764_J = material;
        this.defaultState = new BlockStateBase(this);
    }

    public static int func_149682_b(Block block) {
        return field_149771_c.func_148757_b(block);
    }

    public static Block func_149729_e(int id) {
        return field_149771_c.func_148754_a(id);
    }

    public static Block func_149684_b(String name) {
        return field_149771_c.func_82594_a(new ResourceLocation(name));
    }

    public final IBlockState func_176223_P() {
        return defaultState;
    }

    public Material func_149688_o(IBlockState state) {
        return field_149764_J;
    }

    public boolean func_149686_d(IBlockState state) {
        return true;
    }

    public boolean func_149730_j(IBlockState state) {
        return true;
    }

    public Block func_149663_c(String key) {
        this.translationKey = key;
        return this;
    }

    public String func_149739_a() {
        return "tile." + translationKey;
    }

    /** Registers a block under a name (as the game's bootstrap does for its own blocks). */
    public static Block standinRegister(int id, String name, Block block) {
        ResourceLocation loc = new ResourceLocation(name);
        block.setRegistryName(loc);
        field_149771_c.func_177775_a(id, loc, block);
        return block;
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
