// Stand-in for Minecraft 1.12.2 (not the real game): the vanilla items the mod names, registered by name.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;

public class Items {
    public static final Item field_190931_a = Item.standinRegister(0, "air", new Item().func_77655_b("air"));
    /**
     * The arrows are plain Items here, not the game's ItemArrow and its subclasses.
     */
    public static final Item field_151032_g = Item.standinRegister(262, "arrow", new Item().func_77655_b("arrow"));
    public static final Item field_151041_m = Item.standinRegister(268, "wooden_sword",
            new ItemSword(Item.ToolMaterial.WOOD).func_77655_b("swordWood"));
    public static final Item field_151038_n = Item.standinRegister(269, "wooden_shovel", tool("shovelWood"));
    public static final Item field_151039_o = Item.standinRegister(270, "wooden_pickaxe", tool("pickaxeWood"));
    public static final Item field_151053_p = Item.standinRegister(271, "wooden_axe", tool("hatchetWood"));
    public static final Item field_151055_y = Item.standinRegister(280, "stick", new Item().func_77655_b("stick"));
    public static final Item field_151017_I = Item.standinRegister(290, "wooden_hoe", tool("hoeWood"));
    public static final Item field_185166_h = Item.standinRegister(439, "spectral_arrow", new Item().func_77655_b("spectral_arrow"));
    public static final Item field_185167_i = Item.standinRegister(440, "tipped_arrow", new Item().func_77655_b("tipped_arrow"));

    private Items() {
    }

    /** A wooden tool: one per stack, durability of the WOOD material. */
    private static Item tool(String key) {
        return new Item().func_77625_d(1).func_77656_e(Item.ToolMaterial.WOOD.func_77997_a()).func_77655_b(key);
    }
}
