// Stand-in for Minecraft 1.12.2 (not the real game): a creative inventory tab with a label and an icon item.
package net.minecraft.creativetab;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    public static CreativeTabs[] field_78032_a = new CreativeTabs[0];

    private final String tabLabel;

    public CreativeTabs(String label) {
        this(field_78032_a.length, label);
    }

    public CreativeTabs(int index, String label) {
        if (index >= field_78032_a.length) {
            field_78032_a = Arrays.copyOf(field_78032_a, index + 1);
        }
        this.tabLabel = label;
        field_78032_a[index] = this;
    }

    public String func_78013_b() {
        return "itemGroup." + tabLabel;
    }

    public abstract ItemStack func_78016_d();
}
