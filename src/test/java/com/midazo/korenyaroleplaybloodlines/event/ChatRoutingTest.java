/*
 * Checks how in-character chat is delivered. Only players within range hear a line, and a listener
 * who lacks the language gets each letter replaced by a question mark. Hearing a language on five
 * separate in-game days teaches it. The third test checks the order of the chat handlers: a player
 * still in the creation wizard has the line taken as an answer, and a pending rename consumes
 * "yes" before chat does. LOOC mode reroutes lines, and with roleplay disabled chat goes to
 * everyone. Each output line starts with the receiver's tag, so a tag's presence tells who got the
 * message.
 */
package com.midazo.korenyaroleplaybloodlines.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.language.Language;

import net.minecraft.world.World;

import org.junit.Test;

public class ChatRoutingTest {

    @Test
    public void roleplayChatReachesListenersWithin7BlocksInWordsTheyUnderstand() {
        TestHost.run("login Host");
        TestHost.createCharacter("Ava", "human", "ava", "kim", "korean");
        TestHost.createCharacter("Bo", "human", "bo", "jones", "english");
        TestHost.createCharacter("Cy", "human", "cy", "lee", "korean");
        // Ava stands at x 100.5, Bo is 5 blocks away, and Cy at x 108 is 7.5 blocks away, just
        // past the 7-block range.
        TestHost.run("tp Ava 100.5 64 0.5", "tp Bo 105.5 64 0.5", "tp Cy 108 64 0.5", "tick");

        String out = TestHost.run("Ava: annyeong haseyo");
        assertTrue(out, out.contains("[Ava] {30} Ava Kim › {Korean}: annyeong haseyo\n"));
        // Letters become question marks and the space stays, so "annyeong haseyo" turns into 8 and
        // 6 marks.
        assertTrue(out, out.contains("[Bo] {30} Ava Kim › {Korean}: ???????? ??????\n"));
        assertFalse(out, out.contains("[Cy]")); // 7.5 blocks away
        assertFalse(out, out.contains("[Host]"));
    }

    @Test
    public void hearingALanguageOnFiveDifferentDaysTeachesIt() {
        TestHost.run("login Host");
        TestHost.createCharacter("Dee", "human", "dee", "kim", "korean");
        TestHost.createCharacter("Eli", "human", "eli", "ray", "english");
        TestHost.run("tp Dee 200.5 64 0.5", "tp Eli 203.5 64 0.5", "tick");
        World overworld = TestHost.get().server.func_71218_a(0);
        // Whole days are counted as world time divided by 24000; adding 1 makes the first loop
        // iteration start on a fresh day.
        long day = overworld.func_82737_E() / 24000L + 1;
        String out = "";
        for (int i = 0; i < 5; i++) {
            overworld.func_82738_a((day + i) * 24000L);
            // Each pass sets the time to the start of a later day, so the five iterations are five
            // distinct days; only the fifth (i == 4) prints the learning message.
            out = TestHost.run("Dee: hello", "Dee: hello"); // twice a day counts once
            assertTrue(out, out.contains("[Eli] {30} Dee Kim › {Korean}: ?????\n"));
            assertEquals(i == 4, out.contains(
                    "[Eli] {Korenya} › After hearing enough Korean over time, you find you can understand it now"));
        }
        assertTrue(CapabilityCharacterData.get(TestHost.player("Eli")).canUnderstand(Language.KOREAN));
        out = TestHost.run("Dee: hello");
        // Once the language is understood, the same word reaches Eli unchanged.
        assertTrue(out, out.contains("[Eli] {30} Dee Kim › {Korean}: hello\n"));
    }

    @Test
    public void wizardAndNameRepliesComeFirstLoocModeGoesToLoocAndPlainModeIsGlobal() {
        TestHost.run("login Host");
        TestHost.createCharacter("Fay", "human", "fay", "kim", "korean");
        TestHost.createCharacter("Gil", "human", "gil", "ray", "korean");
        TestHost.run("tp Fay 300.5 64 0.5", "tp Gil 303.5 64 0.5", "tick", "login Hub");

        // Hub logged in without a character, so the line is parsed as an answer to wizard step 1
        // and rejected as a race.
        String out = TestHost.run("Hub: hello there");
        assertEquals(out, "[Hub] {Korenya} › 'hello there' is not a valid race. Step 1/8: Choose your race - "
                + "Human, Meif'wa, or Werewolf. Type it in chat.\n", out);

        TestHost.run("Fay: /rpname fae moon");
        // "yes" is consumed as the rename confirmation and never reaches chat; the following "hi"
        // already carries the new name.
        out = TestHost.run("Fay: yes", "Fay: hi");
        assertFalse(out, out.contains("yes"));
        assertTrue(out, out.contains("[Gil] {30} Fae Moon › {Korean}: hi\n"));

        TestHost.run("Fay: /looc on");
        out = TestHost.run("Fay: brb");
        // The LOOC line shows the account name and the roleplay name, and carries no language tag.
        assertTrue(out, out.contains("[Gil] {LOOC} » {Fay} | Fae Moon: brb\n"));
        assertFalse(out, out.contains("{Korean}"));
        TestHost.run("Fay: /looc off");

        TestHost.run("op Fay", "Fay: /roleplay disable");
        // Roleplay is re-enabled in finally so that a failing assertion does not leave it
        // disabled.
        try {
            out = TestHost.run("Gil: plain hi");
            // With roleplay disabled, distance no longer matters: Host and Hub both receive Gil's
            // line.
            assertTrue(out, out.contains("[Host] {Korenya} › Gil: plain hi\n"));
            assertTrue(out, out.contains("[Hub] {Korenya} › Gil: plain hi\n"));
        } finally {
            TestHost.run("Fay: /roleplay enable");
        }
    }
}
