package com.midazo.korenyaroleplaybloodlines.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.Test;

/** The race's max-health adjustment at creation, login, race change and respawn. */
public class RaceAttributesTest {

    private static float maxHealth(String name) {
        return TestHost.player(name).func_110138_aP();
    }

    @Test
    public void creatingAMeifwaLowersMaxHealth() {
        TestHost.createCharacter("Nala", "meifwa");
        TestHost.createCharacter("Hank", "werewolf");
        assertEquals(16.0F, maxHealth("Nala"), 0.001F);
        assertEquals(16.0F, TestHost.player("Nala").func_110143_aJ(), 0.001F);
        assertEquals(20.0F, maxHealth("Hank"), 0.001F);
    }

    @Test
    public void raceChangeAndLoginApplyTheRace() {
        TestHost.createCharacter("Rory", "meifwa");
        TestHost.run("op Rory", "tick 100");

        String out = TestHost.run("Rory: /race werewolf");
        assertTrue(out, out.contains("Your race is now werewolf."));
        assertEquals(20.0F, maxHealth("Rory"), 0.001F);
        out = TestHost.run("Rory: /race vampire");
        assertTrue(out, out.contains("Race must be one of: human, meifwa, werewolf."));
        TestHost.run("Rory: /race meifwa");
        assertEquals(16.0F, maxHealth("Rory"), 0.001F);

        // The new entity after logging in again gets the race's modifier again.
        TestHost.run("logout Rory", "login Rory");
        assertEquals(16.0F, maxHealth("Rory"), 0.001F);
        assertEquals(Race.MEIFWA, CapabilityCharacterData.get(TestHost.player("Rory")).getRace());
    }

    @Test
    public void respawnResetsTheRaceExceptForTheDeveloper() {
        TestHost.createCharacter("Dora", "meifwa");
        EntityPlayerMP dora = TestHost.get().server.standinRespawn(TestHost.player("Dora"), false);
        assertEquals(20.0F, dora.func_110138_aP(), 0.001F);
        assertFalse(CapabilityCharacterData.get(dora).hasCharacter());

        // The developer logs in with a character, dies, and rises as the same Meif'wa.
        TestHost.createCharacter("Naveya", "meifwa");
        TestHost.run("logout Naveya", "login Naveya");
        EntityPlayerMP dev = TestHost.get().server.standinRespawn(TestHost.player("Naveya"), false);
        assertEquals(16.0F, dev.func_110138_aP(), 0.001F);
        assertEquals(16.0F, dev.func_110143_aJ(), 0.001F);
        assertEquals(Race.MEIFWA, CapabilityCharacterData.get(dev).getRace());
    }
}
