/*
 * Drives /rpname through scripted TestHost runs. Each test first builds a character by answering
 * the creation wizard's prompts in order. It then sends a rename request and a one-word reply, and
 * checks both the printed output and the stored first and last names. Lowercase input comes back
 * capitalised. A reply other than confirm, yes or cancel re-prompts and keeps the request pending.
 * Three name words print the usage line and leave the name unchanged.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;

import org.junit.Test;

/** /rpname: a request, then a one-word answer; other argument counts give the usage. */
public class RoleplayNameCommandTest {

    /**
     * The ten answers after login must follow the wizard's step order, or a later answer lands on
     * the wrong question; the character starts as Ari Vale.
     */
    private static ICharacterData create(String name) {
        TestHost.run("login " + name, name + ": human", name + ": none", name + ": male", name + ": 30",
                name + ": ari", name + ": vale", name + ": english", name + ": none", name + ": confirm");
        return CapabilityCharacterData.get(TestHost.player(name));
    }

    @Test
    public void requestThenConfirmRenames() {
        ICharacterData data = create("Alice");
        String out = TestHost.run("Alice: /rpname bo lee", "Alice: confirm");
        assertTrue(out, out.contains("Your roleplay name is now Bo Lee."));
        assertEquals("Bo", data.getRoleplayFirstName());
        assertEquals("Lee", data.getRoleplayLastName());
    }

    @Test
    public void everyOneWordAnswerGoesToTheNameManager() {
        ICharacterData data = create("Dana");
        // The first name is still Ari after cancel, so the pending rename was dropped rather than
        // applied.
        TestHost.run("tick 100", "Dana: /rpname kim park", "Dana: /rpname cancel");
        assertEquals("Ari", data.getRoleplayFirstName());

        // After "maybe" re-prompts, the following "yes" still applies Kim Park, which shows an
        // unknown reply keeps the request pending.
        String out = TestHost.run("Dana: /rpname kim park", "Dana: /rpname maybe");
        assertTrue(out, out.contains("Type /rpname confirm or /rpname cancel."));
        out = TestHost.run("Dana: /rpname yes");
        assertTrue(out, out.contains("Your roleplay name is now Kim Park."));

        out = TestHost.run("Dana: /rpname kim lee park");
        assertTrue(out, out.contains("Usage: /rpname <first> <last> | /rpname confirm | /rpname cancel"));
        // Park is still the last name, so the three-word attempt changed nothing.
        assertEquals("Park", data.getRoleplayLastName());
    }
}
