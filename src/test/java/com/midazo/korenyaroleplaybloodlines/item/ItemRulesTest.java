/*
 * Checks the mod's item rules. Ordinary items stack to 100 while swords and tools stay at 1.
 * Damaged items anywhere in a player's inventory are fully repaired after one tick, but the
 * metadata of items without durability is left alone. Potion effects have their particles hidden
 * while keeping duration and amplifier. A weaker refresh merges into the stronger effect without
 * losing that change. An effect that already has no particles is stored as the very same object.
 */
package com.midazo.korenyaroleplaybloodlines.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;

import org.junit.Test;

/** Stack sizes, unlimited durability and hidden potion particles. */
public class ItemRulesTest {

    /**
     * Each stack is kept by reference, so the test can inspect the same objects after the tick has
     * repaired them.
     */
    private static ItemStack damaged(Item item, int damage) {
        ItemStack stack = new ItemStack(item);
        stack.func_77964_b(damage);
        return stack;
    }

    @Test
    public void plainItemsStackTo100AndSwordsAndToolsKeepTheirs() {
        // Only called so that the host is set up and the mod's items are registered before the
        // lookups below.
        TestHost.get();
        assertEquals(100, new ItemStack(Items.field_151055_y).func_77976_d());
        assertEquals(100, new ItemStack(Item.func_111206_d("korenyarp:silver_ingot")).func_77976_d());
        assertEquals(1, new ItemStack(Item.func_111206_d("korenyarp:silver_sword")).func_77976_d());
        assertEquals(1, new ItemStack(Items.field_151041_m).func_77976_d());
        assertEquals(1, new ItemStack(Items.field_151039_o).func_77976_d());
    }

    @Test
    public void damagedItemsAreRepairedEachTickWhereverThePlayerCarriesThem() {
        TestHost.run("login Rhea");
        EntityPlayerMP rhea = TestHost.player("Rhea");
        ItemStack hand = damaged(Items.field_151039_o, 30);
        ItemStack offHand = damaged(Items.field_151041_m, 12);
        ItemStack helmet = damaged(new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 0, EntityEquipmentSlot.HEAD), 40);
        ItemStack backpack = damaged(Items.field_151053_p, 7);
        // Metadata of an item without durability is not damage.
        ItemStack sticks = new ItemStack(Items.field_151055_y, 5, 3);
        // Covers the selected hotbar slot, slot 40 (off hand), slot 39 (head) and slot 20 in the
        // main inventory, so repair has to reach every kind of slot.
        rhea.field_71071_by.func_70299_a(rhea.field_71071_by.field_70461_c, hand);
        rhea.field_71071_by.func_70299_a(40, offHand);
        rhea.field_71071_by.func_70299_a(39, helmet);
        rhea.field_71071_by.func_70299_a(20, backpack);
        rhea.field_71071_by.func_70299_a(21, sticks);

        TestHost.run("tick");

        for (ItemStack stack : new ItemStack[] {hand, offHand, helmet, backpack}) {
            assertFalse(stack.toString(), stack.func_77951_h());
        }
        // The sticks keep metadata 3: repair must skip items that have no durability.
        assertEquals(3, sticks.func_77952_i());
    }

    @Test
    public void potionEffectsKeepWorkingWithoutParticles() {
        TestHost.run("login Sven");
        EntityPlayerMP sven = TestHost.player("Sven");
        sven.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 600, 2, true, true));
        PotionEffect active = sven.func_70660_b(MobEffects.field_76424_c);
        // The effect was built with true in this flag position but the stored one reads false,
        // while its duration of 600 and amplifier of 2 carry over.
        assertFalse(active.func_188418_e());
        assertEquals(600, active.func_76459_b());
        assertEquals(2, active.func_76458_c());
        assertTrue(active.func_82720_e());

        // A weaker refresh is combined into it as the game does: Speed III keeps its time, still hidden.
        sven.func_70690_d(new PotionEffect(MobEffects.field_76424_c, 100, 0, false, true));
        active = sven.func_70660_b(MobEffects.field_76424_c);
        assertFalse(active.func_188418_e());
        assertEquals(600, active.func_76459_b());
        assertEquals(2, active.func_76458_c());

        // An effect that is already hidden is kept as it is.
        PotionEffect hidden = new PotionEffect(MobEffects.field_188424_y, 100, 0, false, false);
        sven.func_70690_d(hidden);
        // assertSame shows the effect is stored untouched, not copied, when there is nothing to
        // hide.
        assertSame(hidden, sven.func_70660_b(MobEffects.field_188424_y));
    }
}
