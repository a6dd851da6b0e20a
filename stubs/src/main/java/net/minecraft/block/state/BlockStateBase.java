// Stand-in for Minecraft 1.12.2 (not the real game): the one state each stand-in block has; answers from its block.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class BlockStateBase implements IBlockState {
    private final Block block;

    public BlockStateBase(Block block) {
        this.block = block;
    }

    @Override
    public Block func_177230_c() {
        return block;
    }

    @Override
    public Material func_185904_a() {
        return block.func_149688_o(this);
    }

    @Override
    public boolean func_185915_l() {
        return func_185904_a().func_76218_k() && block.func_149686_d(this);
    }

    @Override
    public String toString() {
        return String.valueOf(block.getRegistryName());
    }
}
