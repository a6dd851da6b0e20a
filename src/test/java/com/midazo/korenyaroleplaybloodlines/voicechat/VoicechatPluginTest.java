package com.midazo.korenyaroleplaybloodlines.voicechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;

import de.maxhenkel.voicechat.Voicechat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.Test;

/** The plugin found by @ForgeVoicechatPlugin: the language filter and the speaking placeholder. */
public class VoicechatPluginTest {

    /** The speaker sends a burst of proximity voice to these listeners; returns who heard it. */
    private static List<String> speak(String speaker, String... listeners) {
        List<EntityPlayerMP> to = new ArrayList<EntityPlayerMP>();
        for (String name : listeners) {
            to.add(TestHost.player(name));
        }
        return Voicechat.speak(TestHost.player(speaker), to);
    }

    private static void korean(String name) {
        TestHost.createCharacter(name, "human", "min", "jun", "korean");
    }

    @Test
    public void listenersWhoDoNotUnderstandTheLanguageAreCutOff() {
        TestHost.createCharacter("Emma", "human");
        TestHost.createCharacter("Eli", "human");
        korean("Kim");
        TestHost.run("login Nobody", "login Naveya");

        assertEquals(Arrays.asList("Eli", "Naveya"), speak("Emma", "Eli", "Kim", "Nobody", "Naveya"));
        assertEquals(Arrays.asList("Naveya"), speak("Kim", "Emma", "Nobody", "Naveya"));
        // a speaker without a character is heard by everyone
        assertEquals(Arrays.asList("Emma", "Kim"), speak("Nobody", "Emma", "Kim"));
    }

    @Test
    public void startingToSpeakPostsThePlaceholderOnce() throws Exception {
        TestHost.createCharacter("Sam", "human", "sam", "reed", "english");
        speak("Sam");
        String out = TestHost.run("tick 1");
        assertTrue(out, out.contains("[Sam] {30} Sam Reed › {English}: *speaking over voice chat*"));

        speak("Sam");
        out = TestHost.run("tick 1");
        assertFalse(out, out.contains("speaking over voice chat"));

        // after more than 1.5 s of silence, in LOOC mode, it goes to LOOC
        TestHost.run("Sam: /looc on");
        Thread.sleep(1600);
        speak("Sam");
        out = TestHost.run("tick 1");
        assertTrue(out, out.contains("[Sam] {LOOC} » {Sam} | Sam Reed: *speaking over voice chat*"));

        // a speaker without a character posts nothing
        TestHost.run("login Mute");
        speak("Mute");
        out = TestHost.run("tick 1");
        assertFalse(out, out.contains("speaking over voice chat"));
    }
}
