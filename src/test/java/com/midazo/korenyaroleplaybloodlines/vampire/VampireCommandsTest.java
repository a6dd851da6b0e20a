/*
 * Checks the op-only /vampire turn and /vampirism add commands. A successful turn messages both
 * the target and the issuer and sets the Race in ICharacterData. Non-op callers, offline or
 * characterless targets and bad arguments get error lines and leave the race untouched. Success
 * lines carry the "›" marker, while error lines do not. The Admin logged in by start() issues most
 * commands.
 */
package com.midazo.korenyaroleplaybloodlines.vampire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 3: /vampire turn and /vampirism add. */
public class VampireCommandsTest {

    /**
     * At 20 ticks a second, 100 ticks cover the 5 seconds of suppression, so the error lines
     * checked in refusals() reach Admin.
     */
    @BeforeClass
    public static void start() {
        // Red command errors reach a player only after the first 5 seconds of join-message suppression.
        TestHost.run("login Admin", "op Admin", "tick 100");
    }

    private static ICharacterData data(String name) {
        return CapabilityCharacterData.get(TestHost.player(name));
    }

    @Test
    public void vampireTurnMakesAVampire() {
        TestHost.createCharacter("Ivy", "human");
        // One run collects output for every player, so the target's line and the issuer's line are
        // both found in out.
        String out = TestHost.run("Admin: /vampire turn Ivy");
        assertTrue(out, out.contains("[Ivy] {Korenya} › You have been turned. You are now a Vampire."));
        assertTrue(out, out.contains("[Admin] {Korenya} › Turned Ivy into a Vampire."));
        assertEquals(Race.VAMPIRE, data("Ivy").getRace());
        // A human turned by /vampire turn is not flagged hybrid; the next line shows the
        // subcommand is matched regardless of case, and a second turn is refused.
        assertFalse(data("Ivy").isHybridVampireTraits());
        assertTrue(TestHost.run("Admin: /vampire TURN Ivy").contains("[Admin] {Korenya} › Ivy is already a Vampire."));
    }

    @Test
    public void vampirismAddTurnsIntoVampireOrWerewolf() {
        TestHost.createCharacter("Wulf", "werewolf");
        TestHost.createCharacter("Cat", "meifwa");
        TestHost.createCharacter("Hal", "human");
        // Wulf, a werewolf made a vampire, is flagged hybrid, and Cat, a meifwa, is refused
        // werewolf. Hal's upper-case race still works, and the repeated add is refused.
        String out = TestHost.run("Admin: /vampirism add vampire Wulf", "Admin: /vampirism add werewolf Cat",
                "Admin: /vampirism add WEREWOLF Hal", "Admin: /vampirism add werewolf Hal");
        assertTrue(out, out.contains("[Admin] {Korenya} › Turned Wulf into a Vampire."));
        assertEquals(Race.VAMPIRE, data("Wulf").getRace());
        assertTrue(data("Wulf").isHybridVampireTraits());
        assertTrue(out, out.contains("[Admin] {Korenya} › Cat is a Meif'wa and cannot become a Werewolf."));
        assertEquals(Race.MEIFWA, data("Cat").getRace());
        assertTrue(out, out.contains("[Hal] {Korenya} › You have been turned. You are now a Werewolf."));
        assertTrue(out, out.contains("[Admin] {Korenya} › Hal is already a Werewolf."));
        assertEquals(Race.WEREWOLF, data("Hal").getRace());
    }

    @Test
    public void refusals() {
        TestHost.createCharacter("Pat", "human");
        TestHost.run("login Ghost", "tick 100");
        String out = TestHost.run("Pat: /vampire turn Pat", "Pat: /vampirism add vampire Pat");
        // The split limit of -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences even when the message ends the output; the expected 2 means one
        // refusal for each command.
        assertEquals(out, 2, out.split("\\[Pat\\] \\{Korenya\\} You do not have permission to use this command", -1).length - 1);
        assertEquals(Race.HUMAN, data("Pat").getRace());

        // The order of these eight commands matters, because the check below expects their errors
        // as one contiguous block in exactly this order. An unknown subcommand and a missing
        // username each produce the /vampire usage line, an unknown race gives the race error, and
        // "remove" gives the /vampirism usage line.
        out = TestHost.run("Admin: /vampire turn Nobody", "Admin: /vampire turn Ghost", "Admin: /vampire bite Pat",
                "Admin: /vampire turn", "Admin: /vampirism add werewolf Nobody", "Admin: /vampirism add vampire Ghost",
                "Admin: /vampirism add ghoul Pat", "Admin: /vampirism remove vampire Pat");
        assertTrue(out, out.contains("[Admin] {Korenya} Player 'Nobody' is not online.\n"
                + "[Admin] {Korenya} Ghost does not have a character yet.\n"
                + "[Admin] {Korenya} /vampire turn <username>\n"
                + "[Admin] {Korenya} /vampire turn <username>\n"
                + "[Admin] {Korenya} Player 'Nobody' is not online.\n"
                + "[Admin] {Korenya} Ghost does not have a character yet.\n"
                + "[Admin] {Korenya} Race must be 'vampire' or 'werewolf'.\n"
                + "[Admin] {Korenya} /vampirism add <vampire|werewolf> <username>\n"));
        // None of the failed commands changed Pat's race.
        assertEquals(Race.HUMAN, data("Pat").getRace());
    }
}
