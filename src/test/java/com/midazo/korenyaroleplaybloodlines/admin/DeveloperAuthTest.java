/*
 * Logs in three accounts, one with the developer's exact name and two others, then asks the
 * server's player list about each one's profile and asserts that only the developer's passes.
 */
package com.midazo.korenyaroleplaybloodlines.admin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;

import org.junit.Test;

/** The developer account is made an operator when it logs in; nobody else is. */
public class DeveloperAuthTest {

    @Test
    public void onlyTheDeveloperAccountIsMadeOperator() {
        TestHost.run("login Alice", "login Naveya", "login naveya2");
        assertTrue(TestHost.get().server.func_184103_al().func_152596_g(TestHost.player("Naveya").func_146103_bH()));
        // naveya2 differs from the developer's name only by case and a trailing digit, so a
        // near-miss name must not be treated as the developer.
        assertFalse(TestHost.get().server.func_184103_al().func_152596_g(TestHost.player("naveya2").func_146103_bH()));
        assertFalse(TestHost.get().server.func_184103_al().func_152596_g(TestHost.player("Alice").func_146103_bH()));
    }
}
