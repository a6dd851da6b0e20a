package com.midazo.korenyaroleplaybloodlines.item;

import java.lang.reflect.Field;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemSword;
import net.minecraftforge.fml.common.FMLLog;

/**
 * Raises the maximum stack size to 100 for every registered item that isn't
 * an armour piece, a sword or an item with durability.
 *
 * The stack size lives in the private {@code maxStackSize} field on
 * {@link Item}, so it is written by reflection.
 */
public final class ItemStackSizeAdjuster {

    private static final int TARGET_STACK_SIZE = 100;

    private ItemStackSizeAdjuster() {
    }

    /**
     * Iterates the Item registry and sets every eligible item's max stack
     * size to {@link #TARGET_STACK_SIZE}.
     */
    public static void apply() {
        // Only items already in Item.field_150901_e when this runs are changed; items registered
        // afterwards keep their own stack size.
        final Field maxStackSizeField;
        try {
            // Looked up by this exact name. If no such field exists, the catch below logs once and
            // leaves every item as it is.
            maxStackSizeField = Item.class.getDeclaredField("field_77777_bU");
            maxStackSizeField.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            // Don't crash the game over this - log it
            // and carry on with the default max stack sizes.
            FMLLog.log.error("Korenya: could not access Item.maxStackSize via reflection - item stack sizes left unchanged.", e);
            return;
        }

        int changed = 0;
        for (Item item : Item.field_150901_e) {
            if (item == null) {
                continue;
            }
            // Exempt armour and swords from the rebalance.
            if (item instanceof ItemArmor
                    || item instanceof ItemSword) {
                continue;
            }

            // Items with durability keep their stack size.
            if (item.func_77612_l() > 0) {
                continue;
            }

            try {
                // Only raise items that are currently below the target -
                // anything already at or above 100 is left untouched.
                int current = maxStackSizeField.getInt(item);
                if (current >= TARGET_STACK_SIZE) {
                    continue;
                }
                // For example, an item at 16 or 64 becomes 100, while one at 128 keeps 128.
                maxStackSizeField.setInt(item, TARGET_STACK_SIZE);
                changed++;
            } catch (ReflectiveOperationException e) {
                // A failure on one item is logged, and the loop goes on with the next item.
                FMLLog.log.warn("Korenya: failed to raise stack size for item " + item, e);
            }
        }

        // changed counts only items actually written, not skipped or failed ones.
        FMLLog.log.info("Korenya: raised max stack size to " + TARGET_STACK_SIZE + " for " + changed + " item(s).");
    }
}
