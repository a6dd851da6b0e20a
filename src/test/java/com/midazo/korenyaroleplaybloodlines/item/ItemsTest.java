/*
 * Checks that the mod's items are registered under the korenyarp id: the ingot exists, the sword
 * and stake use the mod's classes, the stake's creative tab translates to "Korenya", and an id
 * that was never registered looks up as null.
 */
package com.midazo.korenyaroleplaybloodlines.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;

import net.minecraft.item.Item;
import net.minecraft.util.text.translation.I18n;

import org.junit.Test;

/** The silver ingot, silver sword and wooden stake as the item registry event registered them. */
public class ItemsTest {

    private static Item item(String id) {
        return Item.func_111206_d(id);
    }

    @Test
    public void itemsAreRegisteredUnderTheModIdAsTheCombatHandlersKnowThem() {
        // Only called so that setup, and with it item registration, has run.
        TestHost.get();
        Item stake = item("korenyarp:wooden_stake");
        assertNotNull(item("korenyarp:silver_ingot"));
        assertTrue(item("korenyarp:silver_sword") instanceof ItemSilverSword);
        assertTrue(stake instanceof ItemWoodenStake);

        assertEquals("Korenya", I18n.func_74838_a(stake.func_77640_w().func_78013_b()));
        assertNull(item("korenyarp:silver_nugget"));
    }
}
