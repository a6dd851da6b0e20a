// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): the ore dictionary, a plain map from ore name to the item stacks registered under it.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class OreDictionary {
    private static final List<String> ID_TO_NAME = new ArrayList<String>();
    private static final List<List<ItemStack>> ID_TO_STACKS = new ArrayList<List<ItemStack>>();

    private OreDictionary() {
    }

    public static synchronized String getOreName(int id) {
        return id >= 0 && id < ID_TO_NAME.size() ? ID_TO_NAME.get(id) : "Unknown";
    }

    /** Ids of every ore name that has a registered stack of this stack's item. */
    public static synchronized int[] getOreIDs(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) {
            return new int[0];
        }
        Item item = stack.func_77973_b();
        int[] out = new int[ID_TO_STACKS.size()];
        int n = 0;
        for (int id = 0; id < ID_TO_STACKS.size(); id++) {
            for (ItemStack ore : ID_TO_STACKS.get(id)) {
                if (ore.func_77973_b() == item) {
                    out[n++] = id;
                    break;
                }
            }
        }
        int[] result = new int[n];
        System.arraycopy(out, 0, result, 0, n);
        return result;
    }
}
