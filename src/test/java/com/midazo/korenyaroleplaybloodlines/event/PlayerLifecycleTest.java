/*
 * Checks what happens to a player across logout, login and leaving the End. Sync messages are
 * inspected by scanning what the network wrapper recorded for each receiver and decoding the
 * leading entity id from each message's wire form. The login test saves a customised character and
 * logs back in. It then checks the capability contents, the sync messages the player received
 * about himself and about a tracked player, what the other client shows, and the shared team that
 * hides nametags. Leaving the End must carry the whole character to the new entity, including
 * progression, gold, flags and the extra character slot.
 */
package com.midazo.korenyaroleplaybloodlines.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.mage.MageClass;
import com.midazo.korenyaroleplaybloodlines.movement.CapabilityPlayerMovement;
import com.midazo.korenyaroleplaybloodlines.network.MessageCharacterSync;
import com.midazo.korenyaroleplaybloodlines.network.MessageMovementStateSync;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import electroblob.wizardry.constants.Element;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.scoreboard.Team;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

import org.junit.Test;

/** Job 8: the player lifecycle; job 9: leaving the End keeps the whole character. */
public class PlayerLifecycleTest {

    /** The entity id a sync message is about: the first int of its wire form. */
    private static int entityIdOf(IMessage message) {
        // The message is written into a fresh buffer; this only works because every checked
        // message type writes its entity id as its first int.
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        return buf.readInt();
    }

    /**
     * Returns true on the first recorded message to name whose type and entity id both match; with
     * nothing recorded it returns false.
     */
    private static boolean received(String name, Class<?> type, EntityPlayer about) {
        for (IMessage message : NetworkHandler.WRAPPER.standinSentTo(name)) {
            if (type.isInstance(message) && entityIdOf(message) == about.func_145782_y()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theSavedCharacterComesBackAtLoginAndIsSyncedToEveryone() {
        TestHost.createCharacter("Alice", "human");
        TestHost.createCharacter("Bob", "meifwa", "bo", "cat", "korean");
        TestHost.run("Bob: /customize primary 00FF00", "tp Bob 5.5 64 7.5", "logout Bob");
        // Bob's recorded messages are cleared so that the checks below see only what the new login
        // sent.
        NetworkHandler.WRAPPER.standinSentTo("Bob").clear();
        TestHost.run("login Bob");
        EntityPlayerMP bob = TestHost.player("Bob");
        EntityPlayerMP alice = TestHost.player("Alice");

        // Saved with the player at logout, read back into the new entity's capability at login.
        ICharacterData data = CapabilityCharacterData.get(bob);
        assertNotNull(CapabilityPlayerMovement.get(bob));
        assertEquals(Race.MEIFWA, data.getRace());
        assertEquals("Bo", data.getRoleplayFirstName());
        assertEquals(0x00FF00, data.getCustomPrimaryColor());
        // The z coordinate 7.5 set by tp before logout is restored.
        assertEquals(7.5, bob.field_70161_v, 0.001);

        // Bob got his own character, and (starting to track Alice) her character and movement state.
        assertTrue(received("Bob", MessageCharacterSync.class, bob));
        assertTrue(received("Bob", MessageCharacterSync.class, alice));
        assertTrue(received("Bob", MessageMovementStateSync.class, alice));
        // Alice's client, which tracks Bob, shows his character.
        EntityPlayer bobOnAlicesClient = (EntityPlayer) TestHost.get().client.field_71441_e.func_73045_a(bob.func_145782_y());
        ICharacterData seen = CapabilityCharacterData.get(bobOnAlicesClient);
        assertEquals(Race.MEIFWA, seen.getRace());
        assertEquals("Cat", seen.getRoleplayLastName());
        assertEquals(0x00FF00, seen.getCustomPrimaryColor());

        // Nametags are hidden.
        Team team = bob.field_70170_p.func_96441_U().func_96509_i("Bob");
        assertEquals(Team.EnumVisible.NEVER, team.func_178770_i());
        // Both players are on the same team, so the NEVER nametag setting covers everyone.
        assertSame(team, bob.field_70170_p.func_96441_U().func_96509_i("Alice"));
    }

    @Test
    public void aPlayerWithoutACharacterStillGetsTheCapabilities() {
        TestHost.run("login Nora");
        EntityPlayerMP nora = TestHost.player("Nora");
        assertFalse(CapabilityCharacterData.get(nora).hasCharacter());
        assertNotNull(CapabilityPlayerMovement.get(nora));
        // A player without a character still receives a sync about herself.
        assertTrue(received("Nora", MessageCharacterSync.class, nora));
    }

    @Test
    public void leavingTheEndKeepsTheWholeCharacter() {
        // Creates Cy Moss as a pyromancer; the next run adds Dov Reed and switches back to Cy, so
        // Cy is active and Dov is stored.
        TestHost.run("login Carol", "Carol: human", "Carol: pyromancer", "Carol: female", "Carol: 25", "Carol: cy",
                "Carol: moss", "Carol: english", "Carol: none", "Carol: confirm");
        TestHost.run("Carol: /character add", "Carol: werewolf", "Carol: none", "Carol: male", "Carol: 40",
                "Carol: dov", "Carol: reed", "Carol: english", "Carol: none", "Carol: confirm",
                "Carol: /character switch cy");
        EntityPlayerMP carol = TestHost.player("Carol");
        ICharacterData before = CapabilityCharacterData.get(carol);
        before.setElementProgression(Element.FIRE, 7);
        before.setHybridVampireTraits(true);
        before.setGold(123L);

        EntityPlayerMP back = TestHost.get().server.standinRespawn(carol, true);
        // Respawn creates a new entity, so reading `after` from `back` really tests the copy and
        // not the old object.
        assertTrue(back != carol);
        ICharacterData after = CapabilityCharacterData.get(back);
        assertTrue(after.hasCharacter());
        assertEquals("Cy", after.getRoleplayFirstName());
        assertEquals(123L, after.getGold());
        assertEquals(MageClass.PYROMANCER, after.getMageClass());
        assertEquals(7, after.getElementProgression(Element.FIRE));
        assertTrue(after.isHybridVampireTraits());
        // With two characters created and Cy active, the slot list holds one entry; the successful
        // switch to Dov below shows that entry survived.
        assertEquals(1, after.getCharacterSlots().func_74745_c());
        assertTrue(TestHost.run("Carol: /character switch dov").contains("You are now playing as Dov Reed."));
    }
}
