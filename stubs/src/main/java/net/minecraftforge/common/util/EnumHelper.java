// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): adds new tool materials at run time (the stand-in game's
// Item.ToolMaterial is a plain class, so a new material is made with its constructor and joins its values()).
package net.minecraftforge.common.util;

import net.minecraft.item.Item;

public class EnumHelper {

    private EnumHelper() {
    }

    public static Item.ToolMaterial addToolMaterial(String name, int harvestLevel, int maxUses, float efficiency,
            float damage, int enchantability) {
        for (Item.ToolMaterial m : Item.ToolMaterial.values()) {
            if (m.name().equals(name)) {
                return m;
            }
        }
        return new Item.ToolMaterial(name, harvestLevel, maxUses, efficiency, damage, enchantability);
    }
}
