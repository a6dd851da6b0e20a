// Stand-in for Vampirism (not the real mod): an item usable only by one faction from some level on.
package de.teamlapen.vampirism.api.items;

import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;

import net.minecraft.item.ItemStack;

public interface IFactionLevelItem<T> {
    IPlayableFaction getUsingFaction(ItemStack stack);
}
