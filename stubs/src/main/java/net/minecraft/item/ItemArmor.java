// Stand-in for Minecraft 1.12.2 (not the real game): an armour piece for one slot; durability and protection from its material.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

public class ItemArmor extends Item {
    /** Durability factor per armour index (feet, legs, chest, head). */
    private static final int[] MAX_DAMAGE_ARRAY = new int[] {13, 15, 16, 11};

    public final EntityEquipmentSlot field_77881_a;

    public ItemArmor(ItemArmor.ArmorMaterial material, int renderIndex, EntityEquipmentSlot equipmentSlot) {
        this.field_77881_a = equipmentSlot;
        this.func_77656_e(material.func_78046_a(equipmentSlot));
        this.func_77625_d(1);
    }

    /**
     * Armour material. A plain class (not a Java enum) so that Forge's EnumHelper can add materials through the
     * public constructor.
     */
    public static class ArmorMaterial {
        /** No equip sound in the stand-in (sounds are not played). */
        public static final ArmorMaterial DIAMOND = new ArmorMaterial("DIAMOND", "diamond", 33, new int[] {3, 6, 8, 3}, 10, null, 2.0F);

        private final String name;
        private final int maxDamageFactor;

        public ArmorMaterial(String name, String textureName, int durability, int[] reductionAmounts, int enchantability,
                SoundEvent soundOnEquip, float toughness) {
            this.name = name;
            this.maxDamageFactor = durability;
        }

        public int func_78046_a(EntityEquipmentSlot slot) {
            return MAX_DAMAGE_ARRAY[slot.func_188454_b()] * maxDamageFactor;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
