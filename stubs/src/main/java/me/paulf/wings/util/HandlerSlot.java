// Stand-in for Wings (not the real mod): one slot of an item handler.
package me.paulf.wings.util;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public final class HandlerSlot {
    private final IItemHandler handler;
    private final int slot;

    private HandlerSlot(IItemHandler handler, int slot) {
        this.handler = handler;
        this.slot = slot;
    }

    public static HandlerSlot create(IItemHandler handler, int slot) {
        return new HandlerSlot(handler, slot);
    }

    /** Whatever the handler holds in this slot right now. */
    public ItemStack get() {
        return handler.getStackInSlot(slot);
    }
}
