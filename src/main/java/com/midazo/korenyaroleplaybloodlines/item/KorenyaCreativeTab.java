package com.midazo.korenyaroleplaybloodlines.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

/**
 * Korenya's creative tab. Holds the Wooden Stake and the Master Wand.
 */
public final class KorenyaCreativeTab extends CreativeTabs {

    /**
     * Built once, when the class first loads.
     */
    public static final CreativeTabs INSTANCE = new KorenyaCreativeTab();

    private KorenyaCreativeTab() {
        super("korenyarp");
    }

    @Override
    public ItemStack func_78016_d() {
        // The tab icon is a vanilla item from Items, not one of this mod's.
        return new ItemStack(Items.field_151055_y);
    }
}
