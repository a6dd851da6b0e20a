package com.midazo.korenyaroleplaybloodlines.mage;

import com.midazo.korenyaroleplaybloodlines.client.KeyBindings;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.spell.Spell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.FMLLog;
import org.lwjgl.input.Keyboard;

/**
 * Registers one {@link KeyBinding} per {@link Spell}, in ascending network
 * ID order, under a category chosen by the spell's element. HEALING, EARTH
 * and LIGHTNING spells get a second binding under the Mei'Fwa category.
 *
 * <p>Bindings default to no key assigned.</p>
 *
 * <p>{@link #getSpellsByKeybind()} exposes which binding maps to which
 * spell.</p>
 */
public final class MageKeyBindings {

    /** {@link Element#FIRE} -> {@link com.midazo.korenyaroleplaybloodlines.mage.MageClass#PYROMANCER}. */
    public static final String CATEGORY_PYROMANCER       = "key.categories.korenyarp.pyromancer";
    public static final String CATEGORY_CRYOMANCER      = "key.categories.korenyarp.cryomancer";
    public static final String CATEGORY_STORMCALLER      = "key.categories.korenyarp.stormcaller";
    public static final String CATEGORY_NECROMANCER     = "key.categories.korenyarp.necromancer";
    public static final String CATEGORY_GEOMANCER       = "key.categories.korenyarp.geomancer";
    public static final String CATEGORY_SORCERER        = "key.categories.korenyarp.sorcerer";
    public static final String CATEGORY_HEALER          = "key.categories.korenyarp.healer";
    /** Category for spells of any element without a class of its own. */
    public static final String CATEGORY_WARLOCK         = "key.categories.korenyarp.warlock";

    /** Maps each registered binding to its spell. */
    private static final Map<KeyBinding, Spell> SPELLS_BY_KEYBIND = new HashMap<>();

    private MageKeyBindings() {}

    /**
     * Registers every spell's keybinding, categorized by element.
     */
    public static void register() {
        // Copied so the sort below does not touch Wizardry's own collection. Each call registers a
        // fresh set of bindings, so this should run only once.
        List<Spell> allSpells = new ArrayList<>(Spell.getAllSpells());

        // Logs how many spells exist by the time this runs.
        FMLLog.log.info("[Korenya] Mage System: Spell.getAllSpells() returned {} spells at postInit.", allSpells.size());

        // Ascending network ID gives a stable registration order.
        Collections.sort(allSpells, new Comparator<Spell>() {
            @Override
            public int compare(Spell a, Spell b) {
                // Ordering by network ID keeps the binding list the same from run to run.
                return Integer.compare(a.networkID(), b.networkID());
            }
        });

        for (Spell spell : allSpells) {
            String category = categoryFor(spell.getElement());

            // KEY_NONE leaves the binding unassigned. The spell's display name becomes the
            // binding's description.
            KeyBinding binding = new KeyBinding(spell.getDisplayName(), Keyboard.KEY_NONE, category);
            ClientRegistry.registerKeyBinding(binding);
            SPELLS_BY_KEYBIND.put(binding, spell);

            // Mei'Fwa forest magic gets its own additional binding
            // mirroring the same spell.
            Element element = spell.getElement();
            // Must match the elements in MageAccess.canCastViaForestMagic. Both bindings map to
            // the same spell, so either one triggers the same cast.
            if (element == Element.HEALING || element == Element.EARTH || element == Element.LIGHTNING) {
                KeyBinding meifwaBinding = new KeyBinding(spell.getDisplayName(), Keyboard.KEY_NONE, KeyBindings.CATEGORY_MEIFWA);
                ClientRegistry.registerKeyBinding(meifwaBinding);
                SPELLS_BY_KEYBIND.put(meifwaBinding, spell);
            }
        }
        // Logs how many bindings each category received.
        Map<String, Integer> countsByCategory = new TreeMap<>();
        for (Map.Entry<KeyBinding, Spell> entry : SPELLS_BY_KEYBIND.entrySet()) {
            // Mirrored Mei'Fwa bindings count under their own category, so the total can exceed
            // the number of spells.
            String cat = entry.getKey().func_151466_e();
            Integer existing = countsByCategory.get(cat);
            countsByCategory.put(cat, existing == null ? 1 : existing + 1);
        }

        FMLLog.log.info(
                "[Korenya] Mage System: registered {} total spell keybindings. Per category: {}",
                SPELLS_BY_KEYBIND.size(), countsByCategory);
    }

    private static String categoryFor(Element element) {
        // A null element, and any element not listed below such as MAGIC, falls into the Warlock
        // category.
        if (element == null) return CATEGORY_WARLOCK;
        switch (element) {
            case FIRE:       return CATEGORY_PYROMANCER;
            case ICE:       return CATEGORY_CRYOMANCER;
            case LIGHTNING:  return CATEGORY_STORMCALLER;
            case NECROMANCY:return CATEGORY_NECROMANCER;
            case EARTH:      return CATEGORY_GEOMANCER;
            case SORCERY:    return CATEGORY_SORCERER;
            case HEALING:    return CATEGORY_HEALER;
            default:         return CATEGORY_WARLOCK;
        }
    }

    public static Map<KeyBinding, Spell> getSpellsByKeybind() {
        // Returns the live map itself, so callers must not modify it.
        return SPELLS_BY_KEYBIND;
    }
}
