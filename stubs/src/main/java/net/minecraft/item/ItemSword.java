// Stand-in for Minecraft 1.12.2 (not the real game): a sword: one per stack, durability and damage from its tool material.
package net.minecraft.item;

public class ItemSword extends Item {
    private final float field_150934_a;
    private final Item.ToolMaterial field_150933_b;

    public ItemSword(Item.ToolMaterial material) {
        this.field_150933_b = material;
        this.func_77625_d(1);
        this.func_77656_e(material.func_77997_a());
        this.field_150934_a = 3.0F + material.func_78000_c();
    }

    /** Attack damage added by the sword (3 + the material's damage). */
    public float func_150931_i() {
        return field_150934_a;
    }

    public String func_150932_j() {
        return field_150933_b.toString();
    }
}
