// Stand-in for Vampirism (not the real mod): the hunters' obsidian armor.
package de.teamlapen.vampirism.items;

import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;
import de.teamlapen.vampirism.api.items.IFactionLevelItem;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

public class ItemObsidianArmor extends ItemArmor implements IFactionLevelItem<Object> {
    public ItemObsidianArmor(EntityEquipmentSlot slot) {
        super(ItemArmor.ArmorMaterial.DIAMOND, 2, slot);
        setRegistryName("vampirism", "obsidian_armor_" + slot.name().toLowerCase());
    }

    @Override public IPlayableFaction getUsingFaction(ItemStack stack) { return VReference.HUNTER_FACTION; }

    @Override public int getMinLevel(ItemStack stack) { return 5; }
}
