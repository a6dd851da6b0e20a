package com.midazo.korenyaroleplaybloodlines.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;

/**
 * Wooden stake. Modelled directly on a wooden sword: it is a proper
 * {@link ItemSword} (WOOD tool material). It appears in the Korenya creative tab.
 */
public class ItemWoodenStake extends ItemSword {

    public ItemWoodenStake() {
        // Same WOOD material as the vanilla wooden sword, so it has identical stats.
        super(Item.ToolMaterial.WOOD);
        setRegistryName("korenyarp", "wooden_stake");
        func_77655_b("korenyarp.wooden_stake");
        // INSTANCE must exist before this constructor runs.
        func_77637_a(KorenyaCreativeTab.INSTANCE);
    }
}
