// Stand-in for Wings (not the real mod): the wing items (only the bat wings are named here).
package me.paulf.wings.server.item;

import net.minecraft.item.Item;

public final class WingsItems {
    private WingsItems() {}

    public static final Item BAT_WINGS = wings("bat_wings");

    private static Item wings(String name) {
        Item item = new Item();
        item.func_77625_d(1);
        item.setRegistryName("wings", name);
        item.func_77655_b("wings." + name);
        // Mod items take ids after the game's own (below 4096), at the first free one.
        int id = 4096;
        while (Item.func_150899_d(id) != null) id++;
        Item.field_150901_e.func_177775_a(id, item.getRegistryName(), item);
        return item;
    }

    /** Loads this class, so the wings are in the item registry. */
    public static void init() {
    }

    /** True for the items Wings flies with. */
    public static boolean isWings(Item item) {
        return item == BAT_WINGS;
    }
}
