/*
 * Checks spell casting as the server handles MessageCastMageSpell sent from a player's client;
 * cast returns what the handling tick printed, which is empty on a silent success. A direct cast
 * needs access to the spell through class or race and enough element progression for its tier. A
 * success adds one progression and starts the cooldown. The developer character skips access and
 * tier but not the cooldown. Each warning repeats only after 20 ticks. A warlock casts through the
 * held wand, which spends the wand's mana and raises its progression and tier. Logout resets
 * cooldowns and warning throttles.
 */
package com.midazo.korenyaroleplaybloodlines.mage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.network.MessageCastMageSpell;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.constants.Tier;
import electroblob.wizardry.item.ItemWand;
import electroblob.wizardry.registry.Spells;
import electroblob.wizardry.registry.WizardryItems;
import electroblob.wizardry.spell.Spell;
import electroblob.wizardry.util.WandHelper;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

import org.junit.Test;

/** Casting through MessageCastMageSpell: access, tier, cooldown, warnings, the Warlock's wand, logout. */
public class MageCastTest {

    /** The player's client asks to cast the spell; returns what the handling tick printed. */
    private static String cast(String name, Spell spell) {
        // The spell travels as its networkID, so the host has to resolve that id back to the same
        // spell on the server.
        return TestHost.sendToServer(name, new MessageCastMageSpell(spell.networkID()));
    }

    private static ICharacterData data(String name) {
        return CapabilityCharacterData.get(TestHost.player(name));
    }

    private static ItemStack wandInHand(String name, Item wand, int mana, int progression) {
        EntityPlayerMP player = TestHost.player(name);
        // The inventory is emptied first; the same call precedes the "You need a wand" checks, so
        // it leaves no wand behind.
        player.field_71071_by.func_174888_l();
        ItemStack stack = new ItemStack(wand);
        ((ItemWand) wand).setMana(stack, mana);
        WandHelper.setProgression(stack, progression);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        return stack;
    }

    @Test
    public void directCastGainsProgressionAndStartsTheCooldown() {
        TestHost.createMage("Pia", "human", "pyromancer");
        // Empty output means the cast succeeded with no message, and fire progression goes from 0
        // to 1.
        assertEquals("", cast("Pia", Spells.ignite));
        assertEquals(1, data("Pia").getElementProgression(Element.FIRE));

        String out = cast("Pia", Spells.ignite);
        // Ignite's cooldown is 20 ticks, which is shown as 1s; the blocked cast adds no
        // progression.
        assertTrue(out, out.contains("[Pia] {Korenya} › Ignite is on cooldown for another 1s."));
        assertEquals(1, data("Pia").getElementProgression(Element.FIRE));
    }

    @Test
    public void accessAndTierGatesWithThrottledWarnings() {
        TestHost.createMage("Tom", "human", "pyromancer");
        String out = cast("Tom", Spells.freeze);
        assertTrue(out, out.contains("[Tom] {Korenya} › You don't know that spell."));

        String tier = "[Tom] {Korenya} › You haven't practiced fire magic enough to cast Fireball yet (unlocked up to Novice tier).";
        out = cast("Tom", Spells.fireball);
        assertTrue(out, out.contains(tier));
        out = cast("Tom", Spells.fireball);
        // A second cast within 20 ticks repeats no warning; after tick 20 the same message comes
        // back.
        assertFalse(out, out.contains("Fireball"));
        TestHost.run("tick 20");
        out = cast("Tom", Spells.fireball);
        assertTrue(out, out.contains(tier));

        // 20 fire casts unlock Apprentice; Advanced needs 50 more
        data("Tom").setElementProgression(Element.FIRE, 20);
        // At 20 fire progression the Apprentice spell succeeds and progression rises to 21, while
        // Fireball stays locked at Apprentice.
        assertEquals("", cast("Tom", Spells.flame_ray));
        assertEquals(21, data("Tom").getElementProgression(Element.FIRE));
        TestHost.run("tick 20");
        out = cast("Tom", Spells.fireball);
        assertTrue(out, out.contains("Fireball yet (unlocked up to Apprentice tier)."));

        // Mei'fwa forest magic opens earth, healing and lightning to any class, and nothing else
        TestHost.createMage("Mei", "meifwa", "none");
        // Dig succeeds for the Mei'fwa with no class and adds earth progression, while Ignite, a
        // fire spell, is refused.
        assertEquals("", cast("Mei", Spells.dig));
        assertEquals(1, data("Mei").getElementProgression(Element.EARTH));
        out = cast("Mei", Spells.ignite);
        assertTrue(out, out.contains("[Mei] {Korenya} › You don't know that spell."));
    }

    @Test
    public void developerSkipsAccessAndTierButNotTheCooldown() {
        TestHost.createMage("Naveya", "human", "none");
        assertEquals("", cast("Naveya", Spells.meteor));
        // A developer cast adds no progression: fire stays at 0 after Meteor.
        assertEquals(0, data("Naveya").getElementProgression(Element.FIRE));
        String out = cast("Naveya", Spells.meteor);
        // Meteor's cooldown reads 10s immediately after the cast.
        assertTrue(out, out.contains("[Naveya] {Korenya} › Meteor is on cooldown for another 10s."));
    }

    @Test
    public void heldInstantSpellStartsItsCooldownAgainOnEachCast() {
        TestHost.createMage("Hal", "human", "pyromancer");
        // Each cast call runs one handling tick, so the 30 calls span about 30 ticks, which covers
        // the first cast and one cooldown expiry.
        for (int i = 0; i < 30; i++) {
            cast("Hal", Spells.ignite);
        }
        // cast on the first tick and again when the 20-tick cooldown ran out, not on every tick after it
        assertEquals(2, data("Hal").getElementProgression(Element.FIRE));
    }

    @Test
    public void warlockCastsThroughAWandWithManaThatGrowsATier() {
        TestHost.createMage("Wil", "human", "warlock");
        TestHost.player("Wil").field_71071_by.func_174888_l();
        String out = cast("Wil", Spells.ignite);
        assertTrue(out, out.contains("[Wil] {Korenya} › You need a wand to cast spells."));

        // The wand is given 5 mana and progression 19, one cast short of the tier-up.
        ItemStack wand = wandInHand("Wil", WizardryItems.magic_wand, 5, 19);
        TestHost.run("tick 20"); // past the 20-tick warning throttle of this spell
        out = cast("Wil", Spells.ignite);
        assertTrue(out, out.contains("[Wil] {Korenya} › Not enough mana to cast Ignite."));

        ((ItemWand) WizardryItems.magic_wand).setMana(wand, 100);
        out = cast("Wil", Spells.ignite);
        assertTrue(out, out.contains("[Wil] {Korenya} › Your wand grows more powerful - it is now Apprentice tier!"));
        ItemStack held = TestHost.player("Wil").func_184614_ca();
        assertEquals(WizardryItems.apprentice_wand, held.func_77973_b());
        // Mana goes from 100 to 90, so Ignite costs 10. The cast pushes progression from 19 to the
        // tier-up, and the new apprentice wand starts at progression 1.
        assertEquals(90, ((ItemWand) held.func_77973_b()).getMana(held));
        assertEquals(1, WandHelper.getProgression(held));
        // the wand path leaves the character's own progression alone
        assertEquals(0, data("Wil").getElementProgression(Element.FIRE));
    }

    @Test
    public void cooldownsAndWarningsAreForgottenAtLogout() {
        TestHost.createMage("Lou", "human", "warlock");
        Item master = Item.func_111206_d("korenyarp:master_wand");
        wandInHand("Lou", master, 1000, 0);
        // The master wand holds 1000 mana, enough for Meteor.
        assertEquals("", cast("Lou", Spells.meteor));
        String out = cast("Lou", Spells.meteor);
        assertTrue(out, out.contains("[Lou] {Korenya} › Meteor is on cooldown for another 10s."));

        TestHost.run("logout Lou", "login Lou");
        TestHost.player("Lou").field_71071_by.func_174888_l();
        out = cast("Lou", Spells.meteor);
        // After logging back in with an empty inventory, the wand check fires; no throttled
        // warning is suppressed.
        assertTrue(out, out.contains("[Lou] {Korenya} › You need a wand to cast spells."));
        ItemStack wand = wandInHand("Lou", master, 1000, 0);
        // The 10s Meteor cooldown would still block this cast had logout not cleared it; mana
        // falls from 1000 to 900, so Meteor costs 100.
        assertEquals("", cast("Lou", Spells.meteor));
        assertEquals(900, ((ItemWand) master).getMana(wand));
    }

    @Test
    public void masterWandIsRegistered() {
        TestHost.get();
        Item item = Item.func_111206_d("korenyarp:master_wand");
        assertTrue(String.valueOf(item), item instanceof ItemMasterWand);
        // The registered master wand reports the MASTER tier and the MAGIC element.
        assertEquals(Tier.MASTER, ((ItemWand) item).tier);
        assertEquals(Element.MAGIC, ((ItemWand) item).element);
    }
}
