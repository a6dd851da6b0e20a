/*
 * Places two characters face to face, runs /pay and /balance through TestHost, and checks the
 * replies and the coin fields of each character's data. Every character starts with 200 gold, 200
 * silver and 200 copper, as the balances after the payments show.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;

import org.junit.Test;

/** Job 4: /balance and /pay to the player looked at, in gold, silver and copper (before the year 1900). */
public class EconomyCommandsTest {

    private static ICharacterData create(String name) {
        TestHost.createCharacter(name, "human");
        return CapabilityCharacterData.get(TestHost.player(name));
    }

    @Test
    public void payMovesCoinsToThePlayerLookedAt() {
        ICharacterData alice = create("Alice");
        ICharacterData bob = create("Bob");
        // Alice faces south (+z) towards Bob, three blocks away.
        TestHost.run("tp Alice 50.5 64 0.5 0 10", "tp Bob 50.5 64 3.5 180 0");
        // "GOLD" in capitals is accepted. Alice's 200 gold minus 15 leaves 185 and Bob's rises to
        // 215; all 200 of her copper moves too, leaving her 0 and Bob 400, while silver stays at
        // 200.
        String out = TestHost.run("Alice: /pay GOLD 15", "Alice: /pay copper 200", "Bob: /bal");
        assertTrue(out, out.contains("[Alice] {Korenya} › You paid Bob 15 gold."));
        assertTrue(out, out.contains("[Bob] {Korenya} › Alice paid you 15 gold."));
        assertTrue(out, out.contains("[Bob] {Korenya} › Your balance: 215 gold, 200 silver, 400 copper."));
        assertEquals(185L, alice.getGold());
        assertEquals(0L, alice.getCopper());
        assertEquals(400L, bob.getCopper());
    }

    @Test
    public void badPaymentsChangeNothing() {
        ICharacterData cara = create("Cara");
        ICharacterData dan = create("Dan");
        TestHost.run("login Eve", "tick 100"); // no character: the gate keeps Eve at the spawn (0.5 64 0.5)
        TestHost.run("tp Cara 100.5 64 0.5 0 10", "tp Dan 100.5 64 3.5 180 0");
        // Each payment fails its own check: 1.5 is not whole, 201 is more than the 200 held,
        // diamonds is no currency, 0 is not positive, and a missing amount prints the usage.
        String out = TestHost.run("Cara: /pay gold 1.5", "Cara: /pay gold 201", "Cara: /pay diamonds 5",
                "Cara: /pay gold 0", "Cara: /pay gold", "Eve: /pay gold 5", "Eve: /balance");
        assertTrue(out, out.contains("[Cara] {Korenya} Amount must be a whole number."));
        assertTrue(out, out.contains("[Cara] {Korenya} › You do not have enough gold."));
        assertTrue(out, out.contains("[Cara] {Korenya} › Currency must be gold, silver, or copper."));
        assertTrue(out, out.contains("[Cara] {Korenya} › Amount must be positive."));
        assertTrue(out, out.contains("[Cara] {Korenya} /pay <currency> <amount>"));
        assertEquals(2, out.split("\\[Eve\\] \\{Korenya\\} › You do not have a character yet\\.", -1).length - 1);

        // Nobody in sight; then Cara, looking at Eve (no character), is refused too.
        out = TestHost.run("tp Cara 100.5 64 0.5 90 10", "Cara: /pay gold 5", "tp Cara 0.5 64 3.5 180 10",
                "Cara: /pay gold 5");
        // Yaw 90 had turned Cara away from Dan; after that she stood 3 blocks south of Eve at
        // spawn, facing north at her.
        assertTrue(out, out.contains("[Cara] {Korenya} › Look directly at the player you want to pay."));
        assertTrue(out, out.contains("[Cara] {Korenya} › That player does not have a character yet."));
        // Both still hold 200 gold, so none of the failed payments moved coins.
        assertEquals(200L, cara.getGold());
        assertEquals(200L, dan.getGold());
    }
}
