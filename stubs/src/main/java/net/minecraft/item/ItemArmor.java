// Stand-in for Minecraft 1.12.2 (not the real game): an armour piece for one slot; durability and protection from its material.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

public class ItemArmor extends Item {
    /** Durability factor per armour index (feet, legs, chest, head). */
    private static final int[] MAX_DAMAGE_ARRAY = new int[] {13, 15, 16, 11};

    public final EntityEquipmentSlot field_77881_a;
    public final int field_77879_b;
    public final float field_189415_e;
    public final int field_77880_c;
    private final ItemArmor.ArmorMaterial field_77878_bZ;

    public ItemArmor(ItemArmor.ArmorMaterial material, int renderIndex, EntityEquipmentSlot equipmentSlot) {
        this.field_77878_bZ = material;
        this.field_77881_a = equipmentSlot;
        this.field_77880_c = renderIndex;
        this.field_77879_b = material.func_78044_b(equipmentSlot);
        this.field_189415_e = material.func_189416_e();
        this.func_77656_e(material.func_78046_a(equipmentSlot));
        this.func_77625_d(1);
    }

    public EntityEquipmentSlot func_185083_B_() {
        return field_77881_a;
    }

    public ItemArmor.ArmorMaterial func_82812_d() {
        return field_77878_bZ;
    }

    /**
     * Armour material. A plain class (not a Java enum) so that Forge's EnumHelper can add materials through the
     * public constructor.
     */
    public static class ArmorMaterial {
        private static final List<ArmorMaterial> VALUES = new ArrayList<ArmorMaterial>();

        /** No equip sound in the stand-in (sounds are not played). */
        public static final ArmorMaterial DIAMOND = new ArmorMaterial("DIAMOND", "diamond", 33, new int[] {3, 6, 8, 3}, 10, null, 2.0F);

        private final String name;
        private final String textureName;
        private final int maxDamageFactor;
        private final int[] damageReductionAmountArray;
        private final int enchantability;
        private final SoundEvent soundEvent;
        private final float toughness;

        public ArmorMaterial(String name, String textureName, int durability, int[] reductionAmounts, int enchantability,
                SoundEvent soundOnEquip, float toughness) {
            this.name = name;
            this.textureName = textureName;
            this.maxDamageFactor = durability;
            this.damageReductionAmountArray = reductionAmounts;
            this.enchantability = enchantability;
            this.soundEvent = soundOnEquip;
            this.toughness = toughness;
            VALUES.add(this);
        }

        public static ArmorMaterial[] values() {
            return VALUES.toArray(new ArmorMaterial[0]);
        }

        public String name() {
            return name;
        }

        public int ordinal() {
            return VALUES.indexOf(this);
        }

        public int func_78046_a(EntityEquipmentSlot slot) {
            return MAX_DAMAGE_ARRAY[slot.func_188454_b()] * maxDamageFactor;
        }

        public int func_78044_b(EntityEquipmentSlot slot) {
            return damageReductionAmountArray[slot.func_188454_b()];
        }

        public int func_78045_a() {
            return enchantability;
        }

        public SoundEvent func_185017_b() {
            return soundEvent;
        }

        public String func_179242_c() {
            return textureName;
        }

        public float func_189416_e() {
            return toughness;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
