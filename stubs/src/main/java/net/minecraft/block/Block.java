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

    public Block(Material material) {
        this.field_149764_J = material;
        this.defaultState = new BlockStateBase(this);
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

    public Block func_149663_c(String key) {
        return this;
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
