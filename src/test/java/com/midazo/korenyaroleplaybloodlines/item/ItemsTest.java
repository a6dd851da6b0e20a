package com.midazo.korenyaroleplaybloodlines.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.text.translation.I18n;

import org.junit.Test;

/** The silver ingot, silver sword and wooden stake as the item registry event registered them. */
public class ItemsTest {

    private static Item item(String id) {
        return Item.func_111206_d(id);
    }

    @Test
    public void itemsAreRegisteredWithTheirNamesMaterialAndTab() {
        TestHost.get();
        Item ingot = item("korenyarp:silver_ingot");
        Item sword = item("korenyarp:silver_sword");
        Item stake = item("korenyarp:wooden_stake");

        assertEquals("item.korenyarp.silver_ingot", ingot.func_77658_a());
        assertEquals("Silver Ingot", new ItemStack(ingot).func_82833_r());
        assertEquals("Silver Sword", new ItemStack(sword).func_82833_r());
        assertEquals("Wooden Stake", new ItemStack(stake).func_82833_r());

        assertTrue(sword instanceof ItemSilverSword);
        assertEquals("SILVER", ((ItemSword) sword).func_150932_j());
        assertEquals(300, sword.func_77612_l());
        assertEquals(5.0F, ((ItemSword) sword).func_150931_i(), 0.001F);
        assertEquals("WOOD", ((ItemSword) stake).func_150932_j());

        assertEquals("Korenya", I18n.func_74838_a(stake.func_77640_w().func_78013_b()));
        assertNull(item("korenyarp:silver_nugget"));
    }
}
