// Stand-in for Minecraft 1.12.2 (not the real game): an item type with its translation key, tab, stack size and durability,
// and the item registry.
package net.minecraft.item;

import java.util.Collections;
import java.util.Map;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<ResourceLocation, Item>();

    /** Max stack size (the game keeps it private; reached by reflection under this name). */
    private int field_77777_bU = 64;
    private int field_77699_b;
    private CreativeTabs field_77701_a;
    private String field_77774_bZ;

    public static Item func_150899_d(int id) {
        return field_150901_e.func_148754_a(id);
    }

    /** By registry name ("minecraft:stick", "stick") or numeric id. */
    public static Item func_111206_d(String id) {
        Item item = field_150901_e.func_82594_a(new ResourceLocation(id));
        if (item == null) {
            try {
                return func_150899_d(Integer.parseInt(id));
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return item;
    }

    public Item func_77625_d(int maxStackSize) {
        this.field_77777_bU = maxStackSize;
        return this;
    }

    /** Max stack size. */
    public int func_77639_j() {
        return field_77777_bU;
    }

    public int getItemStackLimit(ItemStack stack) {
        return func_77639_j();
    }

    public int func_77612_l() {
        return field_77699_b;
    }

    public Item func_77656_e(int maxDamage) {
        this.field_77699_b = maxDamage;
        return this;
    }

    public Item func_77655_b(String key) {
        this.field_77774_bZ = key;
        return this;
    }

    public String func_77658_a() {
        return "item." + field_77774_bZ;
    }

    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    /** Display name from the language files ("<key>.name"). */
    public String func_77653_i(ItemStack stack) {
        return I18n.func_74838_a(func_77667_c(stack) + ".name").trim();
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.field_77701_a = tab;
        return this;
    }

    public CreativeTabs func_77640_w() {
        return field_77701_a;
    }

    /** Stand-in: the attribute modifiers the item gives while it is in the slot (none by default). */
    public Map<IAttribute, AttributeModifier> standinAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        return Collections.emptyMap();
    }

    /** Registers an item under a name (as the game's bootstrap does for its own items). */
    public static Item standinRegister(int id, String name, Item item) {
        ResourceLocation loc = new ResourceLocation(name);
        item.setRegistryName(loc);
        field_150901_e.func_177775_a(id, loc, item);
        return item;
    }

    @Override
    public String toString() {
        ResourceLocation name = getRegistryName();
        return name != null ? name.toString() : super.toString();
    }

    /**
     * Tool material. A plain class (not a Java enum) so that Forge's EnumHelper can add materials through the
     * public constructor.
     */
    public static class ToolMaterial {
        private static final java.util.List<ToolMaterial> VALUES = new java.util.ArrayList<ToolMaterial>();

        public static final ToolMaterial WOOD = new ToolMaterial("WOOD", 0, 59, 2.0F, 0.0F, 15);

        private final String name;
        private final int maxUses;

        public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damageVsEntity, int enchantability) {
            this.name = name;
            this.maxUses = maxUses;
            VALUES.add(this);
        }

        public static ToolMaterial[] values() {
            return VALUES.toArray(new ToolMaterial[0]);
        }

        public String name() {
            return name;
        }

        public int func_77997_a() {
            return maxUses;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
