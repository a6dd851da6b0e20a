package com.midazo.korenyaroleplaybloodlines;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The mod started by the example host: its commands, chat and roleplay switch answer the players. */
public class StartTest {

    @Test
    public void commandsAnswerThroughTheStartedMod() {
        String out = TestHost.run("login Alice", "login Bob", "op Alice",
                "Alice: /korenyadate", "Bob: /ooc hello there");
        assertTrue(out, out.contains("[Alice] {Korenya} › Today is Monday, February 1, Year 1000."));
        assertTrue(out, out.contains("[Alice] (OOC) › Bob › hello there"));
        assertTrue(out, out.contains("[Bob] (OOC) › Bob › hello there"));

        // After the join window, Bob (not an operator) is refused /setspawn; Alice (op) is not.
        out = TestHost.run("tick 100", "Bob: /setspawn", "Alice: /roleplay disable", "Alice: /spawn");
        assertTrue(out, out.contains("[Bob] {Korenya} You do not have permission to use this command"));
        assertTrue(out, out.contains("[Alice] {Korenya} › Roleplay mode has been disabled."));
        assertTrue(out, out.contains("[Bob] {Korenya} › Roleplay mode has been disabled."));
        assertTrue(out, out.contains("[Alice] {Korenya} › You have teleported to spawn."));
        assertFalse(out, out.contains("[Bob] {Korenya} › You have set the spawn."));
    }
}
