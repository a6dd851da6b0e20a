/*
 * Tooltip handler that checks the item is a faction-level item used by the hunter faction, then
 * edits the event's own tooltip list in place, dropping each line whose text starts with the blue
 * or dark-red formatting code.
 */
package com.midazo.korenyaroleplaybloodlines.vampire.integration.client;

import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.api.items.IFactionLevelItem;

import java.util.Iterator;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Removes the blue and dark-red tooltip lines from Vampirism items whose using
 * faction is the Hunter faction.
 */
public final class VampirismHunterTooltipIntegration {

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        Item item = stack.func_77973_b();
        if (!(item instanceof IFactionLevelItem<?>)) {
            return;
        }
        IFactionLevelItem<?> levelItem = (IFactionLevelItem<?>) item;
        // Compared by reference, so only that exact faction object passes.
        if (levelItem.getUsingFaction(stack) != VReference.HUNTER_FACTION) {
            return;
        }

        // These are the formatting-code prefixes; a colour code appearing mid-line does not match.
        String blue = TextFormatting.BLUE.toString();
        String darkRed = TextFormatting.DARK_RED.toString();

        List<String> toolTip = event.getToolTip();
        // Removal goes through the iterator so lines can be dropped while traversing.
        Iterator<String> iterator = toolTip.iterator();
        while (iterator.hasNext()) {
            String entry = iterator.next();
            // Null entries are kept as they are.
            if (entry == null) {
                continue;
            }
            if (entry.startsWith(blue) || entry.startsWith(darkRed)) {
                iterator.remove();
            }
        }
    }
}
