// Stand-in for Minecraft 1.12.2 (not the real game): a sword: one per stack, durability from its tool material.
package net.minecraft.item;

public class ItemSword extends Item {
    public ItemSword(Item.ToolMaterial material) {
        this.func_77625_d(1);
        this.func_77656_e(material.func_77997_a());
    }
}
