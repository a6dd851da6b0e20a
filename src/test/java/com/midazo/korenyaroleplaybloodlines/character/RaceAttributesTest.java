/*
 * Creates a Meif'wa, makes them an operator, switches race with /race and reads max health after
 * each change and again after logging out and back in.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import org.junit.Test;

/** The race's max-health adjustment at race change and login. */
public class RaceAttributesTest {

    private static float maxHealth(String name) {
        return TestHost.player(name).func_110138_aP();
    }

    @Test
    public void raceChangeAndLoginApplyTheRace() {
        TestHost.createCharacter("Rory", "meifwa");
        TestHost.run("op Rory", "tick 100");

        String out = TestHost.run("Rory: /race werewolf");
        assertTrue(out, out.contains("Your race is now werewolf."));
        assertEquals(20.0F, maxHealth("Rory"), 0.001F);
        out = TestHost.run("Rory: /race vampire");
        // vampire is refused as a race; only the three listed races can be chosen.
        assertTrue(out, out.contains("Race must be one of: human, meifwa, werewolf."));
        TestHost.run("Rory: /race meifwa");
        // 16 is 20 less the 4 a Meif'wa loses. Werewolf giving 20 and meifwa giving 16 again shows
        // each change replaces the old race's modifier instead of adding to it.
        assertEquals(16.0F, maxHealth("Rory"), 0.001F);

        // The new entity after logging in again gets the race's modifier again.
        TestHost.run("logout Rory", "login Rory");
        assertEquals(16.0F, maxHealth("Rory"), 0.001F);
        assertEquals(Race.MEIFWA, CapabilityCharacterData.get(TestHost.player("Rory")).getRace());
    }
}
