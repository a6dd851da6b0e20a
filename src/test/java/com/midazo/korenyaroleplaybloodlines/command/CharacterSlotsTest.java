/*
 * Drives the /character slot commands through scripted TestHost input and checks both the chat
 * replies and the character data. Each player starts with one character, Ari Vale, from
 * createCharacter. add runs the creation wizard for another character, which then becomes the
 * active one. Switching parks the active character with its dimension, position and facing, and
 * restores the chosen one's. getCharacterSlots counts only parked characters, so a player with
 * five characters shows four.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.Test;

/** Job 4: /character list|add|switch|remove, up to 5 characters per player. */
public class CharacterSlotsTest {

    /** /character add, then the wizard for a werewolf with the given first name. */
    private static String add(String name, String first) {
        // The answers follow the wizard's order: race, "none", sex, age, first name, last name
        // lind, language korean, "none", then confirm; the returned text holds the welcome line.
        return TestHost.run(name + ": /character add", name + ": werewolf", name + ": none", name + ": female",
                name + ": 40", name + ": " + first, name + ": lind", name + ": korean", name + ": none",
                name + ": confirm");
    }

    @Test
    public void switchingRestoresTheParkedCharacterWhereItWasLeft() {
        TestHost.createCharacter("Alice", "human");
        EntityPlayerMP alice = TestHost.player("Alice");
        ICharacterData data = CapabilityCharacterData.get(alice);
        // Ari is parked in the Nether.
        alice.func_184204_a(-1);
        TestHost.run("tp Alice 10.5 70 20.5 45 10");
        // Adding Cora makes her active at once, which is why the race reads werewolf right after.
        assertTrue(add("Alice", "cora").contains("Welcome, Cora Lind!"));
        assertEquals(Race.WEREWOLF, data.getRace());

        alice.func_184204_a(0);
        TestHost.run("tp Alice -50.5 64 -50.5");
        // "ARI" in capitals still finds Ari, so switch matches first names without regard to case;
        // the list runs before the switch, so Cora is still the one marked active.
        String out = TestHost.run("Alice: /character list", "Alice: /char switch ARI");
        assertTrue(out, out.contains("[Alice] {Korenya} › - Cora Lind (active)"));
        assertTrue(out, out.contains("[Alice] {Korenya} › - Ari Vale"));
        assertTrue(out, out.contains("[Alice] {Korenya} › You are now playing as Ari Vale."));
        assertEquals(Race.HUMAN, data.getRace());
        // Dimension -1, the position and the yaw of 45 given to tp all come from where Ari was
        // parked, not from where Alice stood.
        assertEquals(-1, alice.field_71093_bK);
        assertEquals(10.5, alice.field_70165_t, 0.001);
        assertEquals(70.0, alice.field_70163_u, 0.001);
        assertEquals(20.5, alice.field_70161_v, 0.001);
        assertEquals(45.0F, alice.field_70177_z, 0.001F);

        // Cora is now the parked one, with the place she was left at.
        TestHost.run("Alice: /character switch cora");
        assertEquals("Cora", data.getRoleplayFirstName());
        assertEquals(0, alice.field_71093_bK);
        assertEquals(-50.5, alice.field_70165_t, 0.001);
    }

    @Test
    public void switchingIntoTheNetherBuildsNoPortal() {
        TestHost.createCharacter("Cid", "human");
        EntityPlayerMP cid = TestHost.player("Cid");
        // Ari is parked in the Nether, far from the portal Cid came through.
        cid.func_184204_a(-1);
        TestHost.run("tp Cid 500.5 70 500.5");
        add("Cid", "cora");
        cid.func_184204_a(0);
        // Cid stands at -2000.5 in the Overworld, and the portal check looks near -2000.5 / 8 ≈
        // -250 in the world Cid is now in.
        TestHost.run("tp Cid -2000.5 64 -2000.5", "Cid: /character switch ari");
        assertEquals(-1, cid.field_71093_bK);
        assertEquals(500.5, cid.field_70165_t, 0.001);
        // Nothing was built where a portal would take Cid from the Overworld (x and z divided by 8).
        assertFalse(TestHost.portalNear(cid.field_70170_p, -250, -250));
    }

    @Test
    public void switchingAwayFromANewCharacterEndsItsCreation() {
        TestHost.createCharacter("Dan", "human");
        ICharacterData data = CapabilityCharacterData.get(TestHost.player("Dan"));
        // Switching while the werewolf's wizard is still asking drops that wizard, so the later
        // answers create nothing and Dan stays Ari the human.
        TestHost.run("Dan: /character add", "Dan: werewolf", "Dan: /character switch ari");
        TestHost.run("Dan: none", "Dan: female", "Dan: 40", "Dan: bea", "Dan: moss", "Dan: korean", "Dan: none",
                "Dan: confirm");
        assertEquals("Ari", data.getRoleplayFirstName());
        assertEquals(Race.HUMAN, data.getRace());
    }

    @Test
    public void fiveCharactersAtMostAndNamesMustMatch() {
        TestHost.createCharacter("Bob", "human");
        ICharacterData data = CapabilityCharacterData.get(TestHost.player("Bob"));
        for (String first : new String[] {"bea", "cid", "dot", "eli"}) {
            add("Bob", first);
        }
        // Four added characters plus Ari make five; one is active, so four are parked.
        assertEquals(4, data.getCharacterSlots().func_74745_c());
        // With Eli active, the sixth add is refused, switching to Eli is a no-op, zed is unknown
        // to both switch and remove, removing the active Eli is refused, and the bare /character
        // and /character switch each print the usage.
        String out = TestHost.run("tick 100", "Bob: /character add", "Bob: /character switch eli",
                "Bob: /character switch zed", "Bob: /character remove eli", "Bob: /character remove zed",
                "Bob: /character remove bea", "Bob: /character", "Bob: /character switch");
        assertTrue(out, out.contains("[Bob] {Korenya} › You can only have up to 5 characters at a time."));
        assertTrue(out, out.contains("[Bob] {Korenya} › You are already playing as Eli."));
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one is
        // the number of occurrences.
        assertEquals(2, out.split("You don't have a character named \"zed\"", -1).length - 1);
        assertTrue(out, out.contains("[Bob] {Korenya} › You can't remove the character you're currently playing as"));
        assertTrue(out, out.contains("[Bob] {Korenya} › bea has been removed."));
        assertEquals(2, out.split("\\[Bob\\] \\{Korenya\\} /character <switch <firstname>\\|add\\|remove <firstname>\\|list>", -1).length - 1);
        assertEquals("Eli", data.getRoleplayFirstName());
        // Removing Bea leaves three parked; adding Fay then parks Eli and brings the count back to
        // four.
        assertEquals(3, data.getCharacterSlots().func_74745_c());

        // With a slot free again, a fifth character can be added.
        assertTrue(add("Bob", "fay").contains("Welcome, Fay Lind!"));
        assertEquals(4, data.getCharacterSlots().func_74745_c());
    }
}
