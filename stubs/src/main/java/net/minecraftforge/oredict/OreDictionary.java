// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): the ore dictionary, a plain map from ore name to the item stacks registered under it.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class OreDictionary {
    private static final List<String> ID_TO_NAME = new ArrayList<String>();
    private static final Map<String, Integer> NAME_TO_ID = new HashMap<String, Integer>();
    private static final List<List<ItemStack>> ID_TO_STACKS = new ArrayList<List<ItemStack>>();

    private OreDictionary() {
    }

    public static synchronized int getOreID(String name) {
        Integer id = NAME_TO_ID.get(name);
        if (id == null) {
            id = Integer.valueOf(ID_TO_NAME.size());
            ID_TO_NAME.add(name);
            NAME_TO_ID.put(name, id);
            ID_TO_STACKS.add(new ArrayList<ItemStack>());
        }
        return id.intValue();
    }

    public static synchronized String getOreName(int id) {
        return id >= 0 && id < ID_TO_NAME.size() ? ID_TO_NAME.get(id) : "Unknown";
    }

    public static synchronized boolean doesOreNameExist(String name) {
        return NAME_TO_ID.containsKey(name);
    }

    public static synchronized String[] getOreNames() {
        return ID_TO_NAME.toArray(new String[ID_TO_NAME.size()]);
    }

    public static synchronized void registerOre(String name, ItemStack ore) {
        if (name == null || name.isEmpty() || ore == null || ore.func_190926_b()) {
            return;
        }
        ID_TO_STACKS.get(getOreID(name)).add(ore);
    }

    public static void registerOre(String name, Item ore) {
        registerOre(name, new ItemStack(ore));
    }

    public static synchronized List<ItemStack> getOres(String name) {
        return Collections.unmodifiableList(ID_TO_STACKS.get(getOreID(name)));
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
