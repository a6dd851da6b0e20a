// Stand-in for Electroblob's Wizardry (not the real mod): an item that holds mana.
package electroblob.wizardry.item;

import net.minecraft.item.ItemStack;

public interface IManaStoringItem {
    int getMana(ItemStack stack);

    void setMana(ItemStack stack, int mana);

    int getManaCapacity(ItemStack stack);

    /** Takes up to {@code mana}, never below zero. */
    void consumeMana(ItemStack stack, int mana);
}
