/*
 * Moves the overworld clock forward until the in-game calendar reaches the won era, then checks
 * that /pay accepts only won while the coin balances stay untouched. Characters created at that
 * point start with 2000 won.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;

import net.minecraft.world.World;

import org.junit.Test;

/** Job 4: from the year 1900 /balance shows won and /pay takes only won. */
public class EconomyModernEraTest {

    @Test
    public void fromYear1900OnlyWonIsPaid() {
        TestHost.run("tick");
        World overworld = TestHost.get().server.func_71218_a(0);
        // Ten jumps of 36500 days (what a /time add would do) take the calendar from 1000 to 1999.
        for (int i = 0; i < 10; i++) {
            // One day is 24000 ticks, so each jump adds 36500 × 24000 = 876,000,000 ticks; the L
            // suffixes keep the sum in long arithmetic, since ten jumps reach 8,760,000,000, which
            // is past the int range.
            overworld.func_72877_b(overworld.func_72820_D() + 36500L * 24000L);
            TestHost.run("tick");
        }
        assertTrue(TestHost.run("login Kai", "Kai: /korenyadate").contains("Year 1999"));

        TestHost.createCharacter("Alice", "human");
        TestHost.createCharacter("Bob", "human");
        TestHost.run("tick 40", "tp Alice 20.5 64 0.5 0 10", "tp Bob 20.5 64 3.5 180 0");
        ICharacterData alice = CapabilityCharacterData.get(TestHost.player("Alice"));
        ICharacterData bob = CapabilityCharacterData.get(TestHost.player("Bob"));
        assertEquals(2000L, alice.getWon());

        // Gold is refused with a pointer to won, 2001 is one more than the 2000 held, and paying
        // 500 won leaves Alice 1500 and brings Bob to 2500.
        String out = TestHost.run("Alice: /pay gold 5", "Alice: /pay won 2001", "Alice: /pay won 500", "Bob: /balance");
        assertTrue(out, out.contains("[Alice] {Korenya} › Korenya now uses won. Use /pay won <amount>."));
        assertTrue(out, out.contains("[Alice] {Korenya} › You do not have enough won."));
        assertTrue(out, out.contains("[Alice] {Korenya} › You paid Bob 500 won."));
        assertTrue(out, out.contains("[Bob] {Korenya} › Your balance: 2500 won."));
        assertEquals(1500L, alice.getWon());
        assertEquals(200L, alice.getGold());
        assertEquals(200L, bob.getGold());
    }
}
