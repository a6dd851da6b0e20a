// Stand-in for Minecraft 1.12.2 (not the real game): 36 main slots (0-8 hotbar), 4 armour slots, 1 off-hand slot.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int field_70461_c;

    /**
     * The player argument is ignored in this stub; the game keeps it as the inventory's owner.
     */
    public InventoryPlayer(EntityPlayer player) {
    }

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
    }

    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.size(); i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                return i;
            }
        }
        return -1;
    }

    /** Puts the stack into the first empty main slot; false when the stack is empty or the inventory is full. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) {
            return false;
        }
        int slot = func_70447_i();
        if (slot < 0) {
            return false;
        }
        // Unlike the game, which first merges into matching stacks and shrinks the stack it was
        // given, this stub only fills the first empty main slot and leaves the stack's count
        // unchanged.
        field_70462_a.set(slot, stack);
        return true;
    }

    public int func_70302_i_() {
        return field_70462_a.size() + field_70460_b.size() + field_184439_c.size();
    }

    /** Combined index: 0-35 main, 36-39 armour, 40 off hand. */
    public ItemStack func_70301_a(int index) {
        NonNullList<ItemStack> list = listFor(index);
        return list == null ? ItemStack.field_190927_a : list.get(offsetIn(index));
    }

    public void func_70299_a(int index, ItemStack stack) {
        NonNullList<ItemStack> list = listFor(index);
        if (list != null) {
            // Null becomes the empty stack here, while the game's NonNullList rejects a null
            // value.
            list.set(offsetIn(index), stack == null ? ItemStack.field_190927_a : stack);
        }
    }

    private NonNullList<ItemStack> listFor(int index) {
        if (index < 0) {
            return null;
        }
        if (index < 36) {
            return field_70462_a;
        }
        if (index < 40) {
            return field_70460_b;
        }
        return index == 40 ? field_184439_c : null;
    }

    private static int offsetIn(int index) {
        return index < 36 ? index : index < 40 ? index - 36 : 0;
    }

    public void func_174888_l() {
        for (int i = 0; i < func_70302_i_(); i++) {
            func_70299_a(i, ItemStack.field_190927_a);
        }
    }
}
