/*
 * Checks the werewolf abilities and the effect of silver through the host commands: ability
 * toggles go through MessageVampireAbilityAction and return the chat output, use is the
 * right-click that bites, and attack is a melee hit. race reads the race stored in the character
 * capability, which is how turning is observed. The turn chance is a static config percent, so
 * each test that forces it to 100 or 0 saves the old value and restores it in finally. Silver's
 * weakness shows in two attribute values that drop to 0.65 of their base and return once the
 * debuff time has passed.
 */
package com.midazo.korenyaroleplaybloodlines.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.network.MessageVampireAbilityAction;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbility;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

import org.junit.Test;

/** Werewolf: strength, speed and bite toggles, the bite, damage resistance and silver. */
public class WerewolfTest {

    private static String toggle(String name, VampireAbility ability) {
        // Returns the chat text the toggle produced, so callers can look for the enabled or
        // disabled line, or for its absence.
        return TestHost.sendToServer(name, new MessageVampireAbilityAction(ability));
    }

    private static Race race(String name) {
        return CapabilityCharacterData.get(TestHost.player(name)).getRace();
    }

    @Test
    public void biteDealsItsDamageAndTurnsAHumanByTheChance() {
        TestHost.createCharacter("Fenris", "werewolf");
        TestHost.createCharacter("Villager", "human");
        // Villager stands 1 block from Fenris, inside bite range.
        TestHost.run("tp Fenris 0 64 0", "tp Villager 1 64 0");

        assertTrue(toggle("Fenris", VampireAbility.WEREWOLF_BITE).contains("[Fenris] {Korenya} › Bite enabled."));
        double chance = KorenyaConfig.werewolfBiteTurnChancePercent;
        // Forcing 100 makes the turn certain, so its message can be asserted.
        KorenyaConfig.werewolfBiteTurnChancePercent = 100.0;
        try {
            String out = TestHost.run("use Fenris Villager");
            assertTrue(out, out.contains("[Villager] {Korenya} › The bite takes hold. You have been turned. You are now a Werewolf."));
        } finally {
            KorenyaConfig.werewolfBiteTurnChancePercent = chance;
        }
        // The bite still costs 4 HP, taking Villager from 20 to 16, even though the target also
        // turned.
        assertEquals(16.0F, TestHost.player("Villager").func_110143_aJ(), 0.001F);
        assertEquals(Race.WEREWOLF, race("Villager"));
    }

    @Test
    public void biteNeedsTheToggleRangeAndAHumanToTurn() {
        TestHost.createCharacter("Garm", "werewolf");
        TestHost.createCharacter("Hugo", "human");
        TestHost.createCharacter("Purr", "meifwa");
        EntityPlayerMP hugo = TestHost.player("Hugo");
        // Hugo stands 2 blocks along x from Garm, and Purr 1 block along z.
        TestHost.run("tp Garm 0 64 0", "tp Hugo 2 64 0", "tp Purr 0 64 1");

        // Bite off: right-clicking does nothing.
        TestHost.run("use Garm Hugo");
        // While the bite is toggled off, Hugo's health stays at 20.
        assertEquals(20.0F, hugo.func_110143_aJ(), 0.001F);

        toggle("Garm", VampireAbility.WEREWOLF_BITE);
        double chance = KorenyaConfig.werewolfBiteTurnChancePercent;
        try {
            KorenyaConfig.werewolfBiteTurnChancePercent = 0.0;
            TestHost.run("use Garm Hugo"); // exactly 2 blocks: still in range
            // With the chance at 0, the bite damage lands but no turn happens.
            assertEquals(16.0F, hugo.func_110143_aJ(), 0.001F);
            assertEquals(Race.HUMAN, race("Hugo"));

            KorenyaConfig.werewolfBiteTurnChancePercent = 100.0;
            // At 2.5 blocks nothing happens even with a certain turn: health stays at 16 and Hugo
            // stays human.
            TestHost.run("tp Hugo 2.5 64 0", "use Garm Hugo");
            assertEquals(16.0F, hugo.func_110143_aJ(), 0.001F);
            assertEquals(Race.HUMAN, race("Hugo"));

            // Only humans turn: a Meif'wa takes the bite (less her resistance) and stays a Meif'wa.
            TestHost.run("use Garm Purr");
            // 4 HP less her 20 percent is 3.2, taking Purr from 16 to 12.8.
            assertEquals(16.0F - 3.2F, TestHost.player("Purr").func_110143_aJ(), 0.001F);
            assertEquals(Race.MEIFWA, race("Purr"));
        } finally {
            KorenyaConfig.werewolfBiteTurnChancePercent = chance;
        }
    }

    @Test
    public void strengthAndSpeedToggles() {
        TestHost.createCharacter("Lupa", "werewolf");
        TestHost.createCharacter("Target", "human");
        EntityPlayerMP lupa = TestHost.player("Lupa");

        assertTrue(toggle("Lupa", VampireAbility.WEREWOLF_STRENGTH).contains("[Lupa] {Korenya} › Werewolf Strength enabled."));
        TestHost.run("attack Lupa Target");
        // With Strength on, a bare attack costs 4 HP.
        assertEquals(20.0F - 4.0F, TestHost.player("Target").func_110143_aJ(), 0.001F);

        assertTrue(toggle("Lupa", VampireAbility.WEREWOLF_SPEED).contains("[Lupa] {Korenya} › Werewolf Speed enabled."));
        TestHost.run("tick 20");
        // After 20 ticks the effect that Speed applies is on Lupa and reports 4 from func_76458_c.
        assertEquals(4, lupa.func_70660_b(MobEffects.field_76424_c).func_76458_c());
        assertTrue(toggle("Lupa", VampireAbility.WEREWOLF_SPEED).contains("[Lupa] {Korenya} › Werewolf Speed disabled."));
        // Disabling removes the effect at once, without waiting for a tick.
        assertNull(lupa.func_70660_b(MobEffects.field_76424_c));

        // A human asking for werewolf abilities gets no answer and no effect.
        String out = toggle("Target", VampireAbility.WEREWOLF_SPEED) + toggle("Target", VampireAbility.WEREWOLF_STRENGTH);
        // Both toggle replies are joined, so neither one may mention Werewolf.
        assertFalse(out, out.contains("Werewolf"));
        TestHost.run("tick 20");
        // Even after ticks, the human has no effect.
        assertNull(TestHost.player("Target").func_70660_b(MobEffects.field_76424_c));
    }

    @Test
    public void resistanceAndSilver() {
        TestHost.createCharacter("Wulf", "werewolf");
        TestHost.createCharacter("Hunter", "human");
        EntityPlayerMP wulf = TestHost.player("Wulf");
        EntityPlayerMP hunter = TestHost.player("Hunter");

        TestHost.run("attack Hunter Wulf");
        // A 1 HP fist does only 0.25 to a werewolf.
        assertEquals(20.0F - 0.25F, wulf.func_110143_aJ(), 0.001F);

        // Anything named silver deals the flat 6, but only the silver sword weakens.
        hunter.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_151055_y).func_151001_c("Silver Stick"));
        TestHost.run("attack Hunter Wulf");
        // The flat 6 is not reduced, taking Wulf from 19.75 to 13.75, and the first attribute
        // stays at its 0.1 base.
        assertEquals(19.75F - 6.0F, wulf.func_110143_aJ(), 0.001F);
        assertEquals(0.1D, wulf.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-9);

        hunter.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Item.func_111206_d("korenyarp:silver_sword")));
        String out = TestHost.run("attack Hunter Wulf", "attack Hunter Wulf");
        // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one
        // equals the number of occurrences. Two hits give one message, so the debuff is not
        // announced again while it is active.
        assertEquals(out, 1, out.split("The silver burns - you feel weakened.", -1).length - 1);
        // Two sword hits of 6 each take Wulf from 13.75 to 1.75.
        assertEquals(13.75F - 12.0F, wulf.func_110143_aJ(), 0.001F);
        // Both attributes are multiplied by 0.65 once, not once per hit.
        assertEquals(0.1D * 0.65D, wulf.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-9);
        assertEquals(1.0D * 0.65D, wulf.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 1e-9);

        // The debuff lifts after the configured 8 seconds (checked once a second).
        TestHost.run("tick 140");
        // At 140 ticks (7 seconds) Wulf is still weakened. After 40 more ticks (9 seconds) the
        // once-a-second check has seen that 8 seconds have passed.
        assertEquals(0.065D, wulf.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-9);
        TestHost.run("tick 40");
        assertEquals(0.1D, wulf.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-9);
        assertEquals(1.0D, wulf.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 1e-9);
    }

    @Test
    public void silverDebuffEndsOnTimeAfterARelog() {
        TestHost.createCharacter("Lowell", "werewolf");
        TestHost.createCharacter("Silas", "human");
        TestHost.player("Silas").func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Item.func_111206_d("korenyarp:silver_sword")));
        // Online for a while before the hit, then back at once after it.
        TestHost.run("tick 400", "attack Silas Lowell", "logout Lowell", "login Lowell");
        EntityPlayerMP lowell = TestHost.player("Lowell");
        // Right after logging back in, the debuff is still in force.
        assertEquals(0.065D, lowell.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-9);
        TestHost.run("tick 180");
        // 180 ticks is 9 seconds, past the 8-second debuff. Neither the 400 ticks online before
        // the hit nor the relog changed when it ends.
        assertEquals(0.1D, lowell.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-9);
        assertEquals(1.0D, lowell.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 1e-9);
    }
}
