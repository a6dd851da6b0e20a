// Stand-in for Minecraft 1.12.2 (not the real game): the vanilla blocks the mod and the stand-in world use, registered by name.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.material.Material;

public class Blocks {
    public static final Block field_150350_a = Block.standinRegister(0, "air", new BlockAir().func_149663_c("air"));
    /**
     * Plain Block instances here, where the game uses its own block classes such as BlockStone,
     * BlockOre and BlockPortal.
     */
    public static final Block field_150348_b = Block.standinRegister(1, "stone", new Block(Material.field_151576_e).func_149663_c("stone"));
    public static final Block field_150343_Z = Block.standinRegister(49, "obsidian", new Block(Material.field_151576_e).func_149663_c("obsidian"));
    public static final Block field_150482_ag = Block.standinRegister(56, "diamond_ore", new Block(Material.field_151576_e).func_149663_c("oreDiamond"));
    public static final Block field_150427_aO = Block.standinRegister(90, "portal", new Block(Material.field_151567_E).func_149663_c("portal"));
    public static final Block field_180413_ao = Block.standinRegister(64, "wooden_door", new BlockDoor(Material.field_151575_d).func_149663_c("doorOak"));
    public static final Block field_150412_bA = Block.standinRegister(129, "emerald_ore", new Block(Material.field_151576_e).func_149663_c("oreEmerald"));

    private Blocks() {
    }
}
