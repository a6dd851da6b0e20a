/*
 * Defines a plain item type, registered under the korenyarp namespace with the id silver_ingot.
 */
package com.midazo.korenyaroleplaybloodlines.item;

import net.minecraft.item.Item;

/**
 * Silver ingot.
 */
public class ItemSilverIngot extends Item {

    public ItemSilverIngot() {
        setRegistryName("korenyarp", "silver_ingot");
        func_77655_b("korenyarp.silver_ingot");
        // default 64 stack size
        func_77625_d(64);
    }
}
