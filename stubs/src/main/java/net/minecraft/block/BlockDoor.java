// Stand-in for Minecraft 1.12.2 (not the real game): a door; not a full cube.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class BlockDoor extends Block {
    public BlockDoor(Material material) {
        super(material);
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }
}
