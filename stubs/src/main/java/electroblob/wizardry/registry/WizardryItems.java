// Stand-in for Electroblob's Wizardry (not the real mod): its wands, one per tier and element.
package electroblob.wizardry.registry;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.constants.Tier;
import electroblob.wizardry.item.ItemWand;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.item.Item;

public final class WizardryItems {
    private WizardryItems() {}

    private static final Map<Tier, Map<Element, Item>> WANDS = new EnumMap<Tier, Map<Element, Item>>(Tier.class);

    public static final Item magic_wand = wand(Tier.NOVICE, Element.MAGIC);
    public static final Item apprentice_wand = wand(Tier.APPRENTICE, Element.MAGIC);
    public static final Item advanced_wand = wand(Tier.ADVANCED, Element.MAGIC);
    public static final Item master_wand = wand(Tier.MASTER, Element.MAGIC);

    static {
        for (Tier tier : Tier.values()) {
            for (Element element : Element.values()) {
                if (element != Element.MAGIC) wand(tier, element);
            }
        }
    }

    /** Registry names as the mod names them: magic_wand, apprentice_wand, ..., novice_fire_wand, master_healing_wand. */
    private static Item wand(Tier tier, Element element) {
        String name;
        if (element == Element.MAGIC) {
            name = tier == Tier.NOVICE ? "magic_wand" : tier.name().toLowerCase() + "_wand";
        } else {
            name = tier.name().toLowerCase() + "_" + element.getName() + "_wand";
        }
        ItemWand item = new ItemWand(tier, element);
        item.setRegistryName("ebwizardry", name);
        item.func_77655_b("ebwizardry." + name);
        // Mod items take ids after the game's own (below 4096), at the first free one.
        int id = 4096;
        while (Item.func_150899_d(id) != null) id++;
        Item.field_150901_e.func_177775_a(id, item.getRegistryName(), item);
        Map<Element, Item> byElement = WANDS.get(tier);
        if (byElement == null) {
            byElement = new EnumMap<Element, Item>(Element.class);
            WANDS.put(tier, byElement);
        }
        byElement.put(element, item);
        return item;
    }

    public static Item getWand(Tier tier, Element element) {
        return WANDS.get(tier).get(element == null ? Element.MAGIC : element);
    }

    /** Loads this class, so every wand is in the item registry. */
    public static void init() {
    }
}
