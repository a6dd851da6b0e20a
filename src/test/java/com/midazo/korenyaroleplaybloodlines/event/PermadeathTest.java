/*
 * Checks what a death does to the character at respawn. Each test kills a player, either by
 * repeated attack commands or by a fall, and then respawns the player, which runs the server
 * respawn and one tick and returns what was printed. A player slain by another player loses the
 * character, is sent into the creation wizard, and reappears at the world spawn of dimension 0
 * with the values 20. Falls and self-inflicted deaths print the no-killer message. A respawn
 * flagged as leaving the End prints nothing and keeps the character. The developer's character
 * revives with its current name, race and values of 16.
 */
package com.midazo.korenyaroleplaybloodlines.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

public class PermadeathTest {

    /** The dead player respawns (as the game does after the death screen); returns what that printed. */
    private static String respawn(String name) {
        // false marks an ordinary death respawn; passing true models leaving the End, which the
        // third test shows is not treated as a death.
        TestHost.get().server.standinRespawn(TestHost.player(name), false);
        return TestHost.run("tick");
    }

    @Test
    public void aPlayerKilledByAnotherLosesTheCharacterAndCreatesANewOne() {
        TestHost.run("login Host");
        TestHost.createCharacter("Pia", "meifwa", "pia", "moon", "english");
        TestHost.createCharacter("Rex", "human", "rex", "hale", "english");
        TestHost.run("tp Pia 30 64 30", "tp Rex 31 64 30", "tick");
        EntityPlayerMP pia = TestHost.player("Pia");
        assertEquals(16.0F, pia.func_110138_aP(), 0.001F);
        // The loop is capped at 30 rounds, so a kill that never lands fails the test instead of
        // hanging; it stops as soon as func_110143_aJ reaches zero.
        for (int i = 0; i < 30 && pia.func_110143_aJ() > 0.0F; i++) {
            TestHost.run("attack Rex Pia", "tick 2");
        }

        String out = respawn("Pia");
        int slain = out.indexOf("[Pia] {Korenya} › You were slain by another player. Your character has perished"
                + " - a new one must be created.");
        // The death message must come before the wizard's step 1 prompt, which is why the two
        // indexes are compared.
        assertTrue(out, slain >= 0 && out.indexOf("[Pia] {Korenya} › Step 1/8") > slain);
        pia = TestHost.player("Pia");
        ICharacterData data = CapabilityCharacterData.get(pia);
        assertFalse(data.hasCharacter());
        assertTrue(data.needsNewCharacter());
        assertTrue(data.hasEverHadCharacter());
        assertEquals("", data.getRoleplayFirstName());
        // The Meif'wa value of 16 returns to 20 once the character is gone.
        assertEquals(20.0F, pia.func_110138_aP(), 0.001F);
        assertEquals(20.0F, pia.func_110143_aJ(), 0.001F);
        BlockPos spawn = TestHost.get().server.func_71218_a(0).func_175694_M();
        assertEquals(0, pia.field_71093_bK);
        // The spawn block coordinates plus 0.5 put the player at the centre of that block.
        assertEquals(spawn.func_177958_n() + 0.5, pia.field_70165_t, 1e-6);
        assertEquals(spawn.func_177952_p() + 0.5, pia.field_70161_v, 1e-6);
    }

    @Test
    public void otherDeathsSayNoKillerAndLeavingTheEndIsNoDeath() {
        TestHost.run("login Host");
        TestHost.createCharacter("Sue", "human");
        TestHost.createCharacter("Tom", "human");
        TestHost.createCharacter("Uma", "human");
        TestHost.run("tp Tom 40 64 40", "tick");

        TestHost.player("Sue").standinFall(100.0F);
        String out = respawn("Sue");
        assertTrue(out, out.contains("[Sue] {Korenya} › Your character has perished. A new one must be created."));

        EntityPlayerMP tom = TestHost.player("Tom");
        for (int i = 0; i < 30 && tom.func_110143_aJ() > 0.0F; i++) {
            // Tom attacks himself, so there is no other player as killer and the generic message
            // is expected.
            TestHost.run("attack Tom Tom", "tick 2");
        }
        out = respawn("Tom");
        assertTrue(out, out.contains("[Tom] {Korenya} › Your character has perished. A new one must be created."));

        TestHost.get().server.standinRespawn(TestHost.player("Uma"), true);
        out = TestHost.run("tick");
        // An End respawn prints no [Uma] line and keeps hasCharacter true.
        assertFalse(out, out.contains("[Uma]"));
        assertTrue(CapabilityCharacterData.get(TestHost.player("Uma")).hasCharacter());
    }

    @Test
    public void theDeveloperRisesAgainWithTheCharacterSheDiedWith() {
        TestHost.run("login Host");
        TestHost.createCharacter("Naveya", "meifwa", "naveya", "vask", "english");
        // Renamed since her login, and dead in the same session.
        TestHost.run("Naveya: /rpname nia vask", "Naveya: confirm");
        TestHost.player("Naveya").standinFall(100.0F);

        String out = respawn("Naveya");
        assertTrue(out, out.contains("[Naveya] {Korenya} › Your body falls, but the blood in you will not let go..."
                + " you rise again."));
        assertFalse(out, out.contains("Step 1/8"));
        EntityPlayerMP naveya = TestHost.player("Naveya");
        ICharacterData data = CapabilityCharacterData.get(naveya);
        assertTrue(data.hasCharacter());
        assertFalse(data.needsNewCharacter());
        assertEquals("Nia Vask", data.getRoleplayFirstName() + " " + data.getRoleplayLastName());
        assertEquals(Race.MEIFWA, data.getRace());
        // Both values stay at 16, the Meif'wa figure, because the race survives the revival.
        assertEquals(16.0F, naveya.func_110138_aP(), 0.001F);
        assertEquals(16.0F, naveya.func_110143_aJ(), 0.001F);
    }
}
