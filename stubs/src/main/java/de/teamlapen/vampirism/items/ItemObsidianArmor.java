// Stand-in for Vampirism (not the real mod): the hunters' obsidian armor; each piece slows its wearer a little
// through a speed modifier with one id per armor slot.
package de.teamlapen.vampirism.items;

import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;
import de.teamlapen.vampirism.api.items.IFactionLevelItem;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

public class ItemObsidianArmor extends ItemArmor implements IFactionLevelItem<Object> {
    /** By armor slot index (feet, legs, chest, head). */
    private static final UUID[] SPEED_MODIFIER_IDS = new UUID[] {
        UUID.fromString("f0b9a417-0cec-4629-8623-053cd0feec3c"),
        UUID.fromString("e54474a9-62a0-48ee-baaf-7efddca3d711"),
        UUID.fromString("ac0c33f4-ebbf-44fe-9be3-a729f7633329"),
        UUID.fromString("8839e157-d576-4cff-bf34-0a788131fe0f")
    };

    public ItemObsidianArmor(EntityEquipmentSlot slot) {
        super(ItemArmor.ArmorMaterial.DIAMOND, 2, slot);
        setRegistryName("vampirism", "obsidian_armor_" + slot.name().toLowerCase());
    }

    @Override public IPlayableFaction getUsingFaction(ItemStack stack) { return VReference.HUNTER_FACTION; }

    @Override
    public Map<IAttribute, AttributeModifier> standinAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot != field_77881_a) return super.standinAttributeModifiers(slot, stack);
        return Collections.<IAttribute, AttributeModifier>singletonMap(SharedMonsterAttributes.field_111263_d,
                new AttributeModifier(SPEED_MODIFIER_IDS[slot.func_188454_b()], "Armor Speed", -0.05D, 2));
    }
}
