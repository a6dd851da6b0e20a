// Stand-in for Electroblob's Wizardry (not the real mod): an item that holds mana.
package electroblob.wizardry.item;

import net.minecraft.item.ItemStack;

public interface IManaStoringItem {
    void setMana(ItemStack stack, int mana);
}
