/*
 * Checks which spell key bindings exist on the local client and which cast messages reach the
 * server when a spell key is pressed. A pyromancer is created once for the whole class, so the
 * client has a player to press keys. categories scans the client's binding array for entries with
 * a given description and collects their categories. castIds recovers the spell id from each
 * recorded MessageCastMageSpell by writing the message into a fresh buffer. The server's received
 * list is shared by the tests, so the cast test empties it before running its commands.
 */
package com.midazo.korenyaroleplaybloodlines.mage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.network.MessageCastMageSpell;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.registry.Spells;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

import org.junit.BeforeClass;
import org.junit.Test;

/** The spell key bindings made at post-init, and the cast messages a held one sends. */
public class MageKeyBindingsTest {

    @BeforeClass
    public static void localPyromancer() {
        // The first player to log in is the local client player, who presses the keys.
        TestHost.createMage("Kira", "human", "pyromancer");
    }

    /** The categories of the bindings whose description is this spell's name, in controls order. */
    private static List<String> categories(String description) {
        List<String> out = new ArrayList<String>();
        // Bindings are walked in array order, so the returned list keeps the order the controls
        // hold them in. For Dig that puts the geomancer category before the meifwa copy.
        for (KeyBinding key : Minecraft.func_71410_x().field_71474_y.field_74324_K) {
            if (key.func_151464_g().equals(description)) {
                out.add(key.func_151466_e());
                // Each matching binding must also report 0 here, so a bad binding fails inside the
                // scan itself.
                assertEquals(0, key.func_151463_i());
            }
        }
        return out;
    }

    /** The spell ids of the cast messages the server received. */
    private static List<Integer> castIds() {
        List<Integer> ids = new ArrayList<Integer>();
        for (IMessage message : NetworkHandler.WRAPPER.standinReceivedByServer()) {
            if (message instanceof MessageCastMageSpell) {
                // Only the first int is read back from the serialized bytes, so this relies on
                // toBytes writing the spell id first.
                ByteBuf buf = Unpooled.buffer();
                message.toBytes(buf);
                ids.add(buf.readInt());
            }
        }
        return ids;
    }

    @Test
    public void heldSpellKeySendsItsIdEachClientTickAndCasts() {
        // The list is emptied so that castIds sees only the messages produced by this test's
        // commands.
        NetworkHandler.WRAPPER.standinReceivedByServer().clear();
        // Two Ignite key presses are followed by three ticks. The expected pair of ids shows one
        // message per press reaching the server.
        String out = TestHost.run("key Ignite", "key Ignite", "tick 3");

        assertEquals(list(Spells.ignite.networkID(), Spells.ignite.networkID()), castIds());
        // the first cast went through, the second met its cooldown
        assertEquals(1, CapabilityCharacterData.get(TestHost.player("Kira")).getElementProgression(Element.FIRE));
        // The whole host output is the assertion message, so a failure prints everything that was
        // logged. The second cast reports 1s of cooldown left.
        assertTrue(out, out.contains("[Kira] {Korenya} › Ignite is on cooldown for another 1s."));
    }

    @Test
    public void categoriesFollowTheElementWithAMeifwaCopyForForestMagic() {
        // Each spell is bound under its element's category. Dig, Heal Ally and Lightning Bolt get
        // a second binding under the meifwa category. Fireball, Summon Zombie and Magic Missile
        // get only one.
        assertEquals(list("key.categories.korenyarp.pyromancer"), categories("Fireball"));
        assertEquals(list("key.categories.korenyarp.necromancer"), categories("Summon Zombie"));
        assertEquals(list("key.categories.korenyarp.warlock"), categories("Magic Missile"));
        assertEquals(list("key.categories.korenyarp.geomancer", "key.categories.korenyarp.meifwa"), categories("Dig"));
        assertEquals(list("key.categories.korenyarp.healer", "key.categories.korenyarp.meifwa"), categories("Heal Ally"));
        assertEquals(list("key.categories.korenyarp.stormcaller", "key.categories.korenyarp.meifwa"), categories("Lightning Bolt"));
    }

    /**
     * Builds a mutable ArrayList in argument order, so it compares equal element by element to the
     * lists returned above.
     */
    @SafeVarargs
    private static <T> List<T> list(T... values) {
        List<T> out = new ArrayList<T>();
        for (T v : values) {
            out.add(v);
        }
        return out;
    }
}
