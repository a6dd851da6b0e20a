package com.midazo.korenyaroleplaybloodlines.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;
import net.minecraftforge.common.util.EnumHelper;

/**
 * The standard silver sword, built on the SILVER tool material.
 */
public class ItemSilverSword extends ItemSword {

    // SILVER harvest level 2, 300 uses, 6.0 efficiency,
    // 2.0 base attack damage, 10 enchantability.
    public static final Item.ToolMaterial SILVER = EnumHelper.addToolMaterial(
            "SILVER", 2, 300, 6.0F, 2.0F, 10);

    public ItemSilverSword() {
        // SILVER is a static field, so it is added once when the class loads and every sword
        // shares it.
        super(SILVER);
        setRegistryName("korenyarp", "silver_sword");
        func_77655_b("korenyarp.silver_sword");
        // tab left unset
    }
}
