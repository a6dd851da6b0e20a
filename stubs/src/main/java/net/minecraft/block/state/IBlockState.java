// Stand-in for Minecraft 1.12.2 (not the real game): the state of a block at a position (here: just its block).
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public interface IBlockState {
    Block func_177230_c();

    Material func_185904_a();

    /** A solid, full cube (what walls and floors are made of). */
    boolean func_185915_l();
}
