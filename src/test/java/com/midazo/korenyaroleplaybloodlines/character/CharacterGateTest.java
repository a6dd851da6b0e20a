/*
 * Checks the gate on a player who has not finished a character. Teleports are undone, and a
 * reminder followed by the current wizard step comes at most once per 300 ticks. Attacks and falls
 * do no damage, and confirming the wizard lifts the gate.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.Test;

public class CharacterGateTest {

    private static final String REMINDER = "{Korenya} › You need to complete your character before you can move.";

    @Test
    public void aPlayerWithoutCharacterIsPinnedRemindedAndCannotBeHurt() {
        TestHost.run("login Host", "login Gus", "tick");
        EntityPlayerMP gus = TestHost.player("Gus");
        // The position after the first tick; every later teleport must leave the player here.
        double x = gus.field_70165_t;
        double z = gus.field_70161_v;

        String out = TestHost.run("tp Gus 8 64 8", "tick");
        assertEquals(x, gus.field_70165_t, 1e-6);
        assertEquals(z, gus.field_70161_v, 1e-6);
        assertTrue(out, out.contains("[Gus] " + REMINDER + "\n[Gus] {Korenya} › Step 1/8"));

        out = TestHost.run("tp Gus 8 64 8", "tick 50");
        assertEquals(x, gus.field_70165_t, 1e-6);
        assertFalse(out, out.contains(REMINDER)); // at most one reminder per 300 ticks

        TestHost.run("attack Host Gus");
        // A 30-block fall would hurt an ungated player, yet health must stay at the full 20.
        gus.standinFall(30.0F);
        assertEquals(20.0F, gus.func_110143_aJ(), 0.001F);
    }

    @Test
    public void remindersRepeatAfter300TicksTheWizardIsRestartedAndACharacterLiftsTheGate() {
        TestHost.run("login Host", "login Hal", "tick", "tp Hal 8 64 8", "tick");
        // The first reminder came on the last tick above, so 299 more ticks plus one puts this
        // move 300 ticks later, the first point a reminder may repeat.
        String out = TestHost.run("tick 299", "tp Hal 8 64 8", "tick");
        assertTrue(out, out.contains("[Hal] " + REMINDER));

        EntityPlayerMP hal = TestHost.player("Hal");
        CharacterCreationManager.clearSession(hal); // no wizard runs any more
        out = TestHost.run("tick 100");
        // Splitting on the step prompt and subtracting one counts its occurrences. Exactly one in
        // 100 ticks means the wizard is restarted once, not on every tick.
        assertEquals(out, 1, out.split("\\[Hal\\] \\{Korenya\\} › Step 1/8", -1).length - 1);
        assertTrue(CharacterCreationManager.hasActiveSession(hal));

        TestHost.run("Hal: human", "Hal: none", "Hal: male", "Hal: 30", "Hal: hal", "Hal: vane", "Hal: english",
                "Hal: none", "Hal: confirm");
        out = TestHost.run("tp Hal 3 64 3", "tick", "attack Host Hal");
        // With a character, the teleport stands, no reminder comes and the attack does damage.
        assertEquals(3.0, hal.field_70165_t, 1e-6);
        assertFalse(out, out.contains(REMINDER));
        assertTrue(hal.func_110143_aJ() < 20.0F);
    }
}
