/*
 * Drives the vampire ability toggles end to end. Key presses and MessageVampireAbilityAction sends
 * reach the server, which replies in chat lines of the form "[player] {Korenya} › text". The
 * server flips flags on the player's ICharacterData, and strength and speed are also mirrored into
 * ClientVampireAbilityCache. Every send flips its ability, so sending the same one twice returns
 * it to where it started. All tests share the host and the opped character made once in start().
 */
package com.midazo.korenyaroleplaybloodlines.vampire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.client.ClientVampireAbilityCache;
import com.midazo.korenyaroleplaybloodlines.network.MessageVampireAbilityAction;

import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 1: vampire abilities toggled by MessageVampireAbilityAction. */
public class VampireAbilityTest {

    /**
     * Runs once before any test; the op is needed because other tests issue /vampire and
     * /vampirism commands as this player.
     */
    @BeforeClass
    public static void start() {
        // The first player to log in is the local client player, who presses the keys.
        TestHost.createCharacter("Lara", "human");
        TestHost.run("op Lara");
    }

    /**
     * Returns the chat output caused by one ability message from the named player; an empty string
     * means the server answered nothing at all.
     */
    private static String send(String name, VampireAbility ability) {
        return TestHost.sendToServer(name, new MessageVampireAbilityAction(ability));
    }

    @Test
    public void keysToggleEachAbilityAndSyncIt() {
        // Before any turning, the feed key is refused, which shows that the key binding reaches
        // the server-side vampire check.
        assertTrue(TestHost.run("key key.korenyarp.vampire_feed").contains("[Lara] {Korenya} › You must be a Vampire to do that."));
        TestHost.run("Lara: /vampire turn Lara");
        // Six key presses in one run produce one combined output, so each reply below is checked
        // by containment, not by position.
        String out = TestHost.run("key key.korenyarp.vampire_feed", "key key.korenyarp.vampire_turn",
                "key key.korenyarp.vampire_strength", "key key.korenyarp.vampire_speed",
                "key key.korenyarp.vampire_heal", "key key.korenyarp.vampire_wings");
        for (String reply : new String[] {"Feeding enabled.", "You may now turn somebody.", "Strength enabled.",
                "Speed enabled.", "Heal enabled.", "Your wings unfurl."}) {
            assertTrue(out, out.contains("[Lara] {Korenya} › " + reply));
        }
        // The same data reference is read again after strength is switched off below, and it is
        // expected to show the new state.
        ICharacterData data = CapabilityCharacterData.get(TestHost.player("Lara"));
        assertTrue(data.isFeedingEnabled() && data.isTurnModeEnabled() && data.isHealModeEnabled()
                && data.isVampireWingsEnabled());
        // The client's ability cache was filled from MessageVampireAbilitySync.
        assertTrue(ClientVampireAbilityCache.isStrengthActive());
        assertTrue(ClientVampireAbilityCache.isSpeedActive());

        // A second strength press flips it back, and both the client cache and the server flag
        // follow in the same run.
        assertTrue(TestHost.run("key key.korenyarp.vampire_strength").contains("[Lara] {Korenya} › Strength disabled."));
        assertFalse(ClientVampireAbilityCache.isStrengthActive());
        assertFalse(data.isStrengthActive());
    }

    @Test
    public void togglesNeedAVampireCharacter() {
        // No character: strength, speed and wings say nothing; the right-click modes still refuse.
        TestHost.run("login Nell");
        // Nell is logged in but has no character, so these two toggles return an empty reply
        // rather than a refusal.
        assertEquals("", send("Nell", VampireAbility.STRENGTH));
        assertEquals("", send("Nell", VampireAbility.WINGS));
        // Turn is a right-click mode and refuses even when there is no character at all.
        assertTrue(send("Nell", VampireAbility.TURN).contains("[Nell] {Korenya} › You must be a Vampire to do that."));

        TestHost.createCharacter("Hugo", "human");
        // A human character gets the same refusal for feed, heal and speed, and a refused speed
        // toggle leaves the speed flag off.
        for (VampireAbility ability : new VampireAbility[] {VampireAbility.FEED, VampireAbility.HEAL, VampireAbility.SPEED}) {
            assertTrue(send("Hugo", ability).contains("[Hugo] {Korenya} › You must be a Vampire to do that."));
        }
        assertFalse(CapabilityCharacterData.get(TestHost.player("Hugo")).isSpeedActive());

        // A turned Meif'wa is a hybrid and may use them.
        TestHost.createCharacter("Mira", "meifwa");
        // Adding vampirism to a meifwa character makes a hybrid, and the two heal sends show the
        // toggle turning on, then off.
        TestHost.run("Lara: /vampirism add vampire Mira");
        assertTrue(send("Mira", VampireAbility.HEAL).contains("[Mira] {Korenya} › Heal enabled."));
        assertTrue(send("Mira", VampireAbility.HEAL).contains("[Mira] {Korenya} › Heal disabled."));
    }

    @Test
    public void speedIsKeptUpAndRemovedAtOnce() {
        TestHost.createCharacter("Vic", "human");
        TestHost.run("Lara: /vampire turn Vic");
        // Speed is switched on, then 20 ticks let the server keep its effect up; 44 is the value
        // the effect is expected to carry.
        send("Vic", VampireAbility.SPEED);
        TestHost.run("tick 20");
        PotionEffect speed = TestHost.player("Vic").func_70660_b(MobEffects.field_76424_c);
        assertEquals(44, speed.func_76458_c());
        // Switching speed off removes the effect within the same call, and the later 20 ticks show
        // that the upkeep does not bring it back.
        assertTrue(send("Vic", VampireAbility.SPEED).contains("[Vic] {Korenya} › Speed disabled."));
        assertNull(TestHost.player("Vic").func_70660_b(MobEffects.field_76424_c));
        TestHost.run("tick 20");
        assertNull(TestHost.player("Vic").func_70660_b(MobEffects.field_76424_c));
    }
}
