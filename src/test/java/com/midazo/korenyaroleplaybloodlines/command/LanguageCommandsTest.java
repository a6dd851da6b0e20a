/*
 * Runs /lang select, teach and add through TestHost with pairs of characters placed face to face,
 * and checks the replies and which languages the pupil can speak. A teaching offer is answered
 * with accept or decline, and a lesson completes once enough ticks pass with the two still close.
 * A declined offer, a failed lesson or an unanswered offer teaches nothing. Only an operator can
 * grant a language directly with /lang add.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.language.Language;

import org.junit.Test;

/** Job 4: /lang select|teach|add and the lessons of LanguageTeachingManager. */
public class LanguageCommandsTest {

    /** An English-speaking teacher and a Korean-speaking pupil at x, the teacher looking at the pupil. */
    private static ICharacterData pair(String teacher, String pupil, int x) {
        TestHost.createCharacter(teacher, "human", "ari", "vale", "english");
        TestHost.createCharacter(pupil, "human", "bo", "kim", "korean");
        // The teacher stands 3 blocks north of the pupil and faces south with yaw 0, and the pupil
        // faces back with yaw 180.
        TestHost.run("tick 100", "tp " + teacher + " " + x + ".5 64 0.5 0 10", "tp " + pupil + " " + x + ".5 64 3.5 180 10");
        return CapabilityCharacterData.get(TestHost.player(pupil));
    }

    @Test
    public void anAcceptedLessonTeachesTheLanguage() {
        ICharacterData pupil = pair("Alice", "Bob", 0);
        // A plain "accept" in chat answers the offer; the pupil cannot speak English until the
        // lesson has run.
        String out = TestHost.run("Alice: /lang teach english", "Bob: accept");
        assertTrue(out, out.contains("[Bob] {Korenya} › Alice wants to teach you English."));
        assertTrue(out, out.contains("[Bob] {Korenya} › The lesson has begun. Stay within 5 blocks of Alice"));
        assertFalse(pupil.canSpeak(Language.ENGLISH));

        // 1200 ticks complete the lesson, after which /lang select english is accepted.
        out = TestHost.run("tick 1200", "Bob: /lang select english");
        assertTrue(out, out.contains("[Alice] {Korenya} › The lesson succeeded! Bob has learned English."));
        assertTrue(out, out.contains("[Bob] {Korenya} › The lesson succeeded! You have learned English."));
        assertTrue(out, out.contains("[Bob] {Korenya} › You are now speaking English."));
        assertTrue(pupil.canSpeak(Language.ENGLISH));
        assertEquals(Language.ENGLISH, pupil.getSelectedLanguage());
    }

    @Test
    public void declinedFailedAndExpiredLessonsTeachNothing() {
        ICharacterData pupil = pair("Cara", "Dan", 100);
        // Korean is refused because Cara speaks only English, and klingon is unknown; a bare /lang
        // teach still makes an offer, which Dan declines.
        String out = TestHost.run("Cara: /lang teach korean", "Cara: /lang teach klingon", "Dan: /lang teach accept",
                "Cara: /lang teach", "Dan: /lang teach decline");
        assertTrue(out, out.contains("[Cara] {Korenya} › You cannot teach Korean because you cannot speak it yourself."));
        assertTrue(out, out.contains("[Cara] {Korenya} 'klingon' is not a recognized language."));
        assertTrue(out, out.contains("[Dan] {Korenya} › Type /lang teach accept or /lang teach decline."));
        assertTrue(out, out.contains("[Cara] {Korenya} › Dan declined your teaching offer."));

        // Moving apart during the lesson fails it.
        out = TestHost.run("Cara: /lang teach", "Dan: accept", "tp Dan 100.5 64 12.5", "tick 40");
        assertTrue(out, out.contains("[Dan] {Korenya} › The lesson failed - you moved too far apart."));

        // An unanswered request expires after 600 ticks; then "accept" is plain chat again.
        out = TestHost.run("tp Dan 100.5 64 3.5 180 10", "Cara: /lang teach", "tick 640", "Dan: accept", "tick 1200");
        assertTrue(out, out.contains("[Cara] {Korenya} › Your teaching request expired with no response."));
        assertTrue(out, out.contains("[Dan] {Korenya} › The teaching request expired."));
        assertFalse(out, out.contains("The lesson has begun"));
        assertFalse(pupil.canSpeak(Language.ENGLISH));

        // Dan never learned English, so selecting it is refused; a bare /lang prints the usage.
        out = TestHost.run("Dan: /lang select english", "Dan: /lang select klingon", "Dan: /lang");
        assertTrue(out, out.contains("[Dan] {Korenya} › You do not know that language."));
        assertTrue(out, out.contains("[Dan] {Korenya} › 'klingon' is not a recognized language."));
        assertTrue(out, out.contains("[Dan] {Korenya} /lang select <language> | /lang teach"));
    }

    @Test
    public void aTeacherWithAnOfferOutCannotMakeASecond() {
        ICharacterData pupil = pair("Gil", "Hal", 300);
        TestHost.createCharacter("Ivy", "human", "ivy", "rowe", "korean");
        // Gil offers to Hal, then turns to Ivy and offers again; both answer.
        String out = TestHost.run("tick 100", "tp Ivy 298 64 0.5 270 10", "Gil: /lang teach english",
                "tp Gil 300.5 64 0.5 90 10", "Gil: /lang teach english", "Hal: accept", "Ivy: accept", "tick 1200");
        // Ivy stands west of Gil at x 298 and yaw 90 turns Gil west toward her; the second offer
        // is refused, while Hal's lesson with Gil still succeeds.
        assertTrue(out, out.contains("[Gil] {Korenya} › One of you is already in a language lesson or pending request."));
        assertTrue(out, out.contains("[Hal] {Korenya} › The lesson succeeded! You have learned English."));
        assertTrue(pupil.canSpeak(Language.ENGLISH));
    }

    @Test
    public void onlyAnOperatorAddsALanguage() {
        ICharacterData pupil = pair("Eve", "Finn", 200);
        // The first add is refused until Eve is made op. After that, an offline target, an unknown
        // language and a missing language each fail before Japanese is granted to Finn, who can
        // select it at once.
        String out = TestHost.run("Eve: /lang add Finn japanese", "op Eve", "Eve: /lang add Zed japanese",
                "Eve: /lang add Finn klingon", "Eve: /lang add Finn", "Eve: /lang add Finn japanese",
                "Finn: /lang select japanese");
        assertTrue(out, out.contains("[Eve] {Korenya} › You do not have permission to do that."));
        assertTrue(out, out.contains("[Eve] {Korenya} Player 'Zed' is not online."));
        assertTrue(out, out.contains("[Eve] {Korenya} 'klingon' is not a recognized language."));
        assertTrue(out, out.contains("[Eve] {Korenya} /lang add <player> <language>"));
        assertTrue(out, out.contains("[Eve] {Korenya} › Granted Japanese to Finn."));
        assertTrue(out, out.contains("[Finn] {Korenya} › You have been granted the language Japanese."));
        assertTrue(out, out.contains("[Finn] {Korenya} › You are now speaking Japanese."));
        assertTrue(pupil.canSpeak(Language.JAPANESE));
    }
}
