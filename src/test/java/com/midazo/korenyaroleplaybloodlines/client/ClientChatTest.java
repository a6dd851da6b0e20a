/*
 * Drives the shared TestHost through script lines such as "Cy: text" or "tick", then checks both
 * the server's routed chat output and what the local client mirrors. Chat submits are counted from
 * the network wrapper's list of messages the server received, so each check compares against a
 * count taken first. Characters, client caches and the local client are shared across tests and
 * classes, so some tests tick the world forward or set state that later checks rely on.
 */
package com.midazo.korenyaroleplaybloodlines.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.GrowthCalculator;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.client.gui.GuiVampireAbilities;
import com.midazo.korenyaroleplaybloodlines.network.MessageChatSubmit;
import com.midazo.korenyaroleplaybloodlines.network.MessageVampireAbilitySync;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

import org.junit.BeforeClass;
import org.junit.Test;

/** The local player's chat through the client, and the client-side caches the server's syncs fill. */
public class ClientChatTest {

    /**
     * Runs once before any test: Cy is the local player here, and op gives Cy operator rights for
     * the commands typed later.
     */
    @BeforeClass
    public static void localPlayer() {
        TestHost.createCharacter("Cy", "human");
        TestHost.run("op Cy");
    }

    private static Minecraft mc() {
        return TestHost.get().client;
    }

    /**
     * Counts over the whole received list, so callers compare against an earlier count rather than
     * zero; other tests' messages can still be in it.
     */
    private static int chatSubmits() {
        int n = 0;
        for (IMessage message : NetworkHandler.WRAPPER.standinReceivedByServer()) {
            if (message instanceof MessageChatSubmit) {
                n++;
            }
        }
        return n;
    }

    /**
     * Opens the abilities screen and renders one frame. It copies the strings the font renderer
     * recorded in that frame, in draw order, then closes the screen so no screen stays open for
     * later tests.
     */
    private static List<String> drawAbilitiesScreen() {
        mc().func_147108_a(new GuiVampireAbilities());
        mc().standinRenderFrame(0F);
        List<String> drawn = new ArrayList<String>(mc().field_71466_p.standinDrawn);
        mc().func_147108_a(null);
        return drawn;
    }

    @Test
    public void chatLineIsSentAsChatSubmitAndRoutedByTheServer() {
        // Ema (roleplay name Ema Lark) is a second character, so the routed line can be seen
        // arriving at a player other than the sender.
        TestHost.createCharacter("Ema", "human", "Ema", "Lark", "english");
        int before = chatSubmits();
        String out = TestHost.run("Cy: good evening");
        // Exactly one new MessageChatSubmit reached the server for the typed line.
        assertEquals(before + 1, chatSubmits());
        // Each output line is prefixed with the receiving player; both Cy and Ema get Cy's line
        // under Cy's roleplay name, Ari Vale.
        assertTrue(out, out.contains("[Cy] {30} Ari Vale › {English}: good evening"));
        assertTrue(out, out.contains("[Ema] {30} Ari Vale › {English}: good evening"));

        // A command takes the normal path, and incoming lines naming MorePlayerModels are hidden.
        out = TestHost.run("Cy: /korenyadate", "Ema: MorePlayerModels loaded");
        // Still before + 1: the command adds no MessageChatSubmit, and neither does Ema's line,
        // since Ema is not the local client.
        assertEquals(before + 1, chatSubmits());
        assertTrue(out, out.contains("[Cy] {Korenya} › Today is"));
        assertTrue(out, out.contains("[Ema] {30} Ema Lark › {English}: MorePlayerModels loaded"));
        // Only Cy, the local client, hides the line: Ema's own output still shows it, while
        // nothing reaches Cy under Ema Lark's name.
        assertFalse(out, out.contains("[Cy] {30} Ema Lark"));
    }

    @Test
    public void theLocalClientIsConnectedBeforeTheLoginSyncsAreSent() {
        // Logging Cy out and back in makes the login syncs run again while the local client
        // reconnects.
        TestHost.run("logout Cy", "tick", "login Cy"); // the client is back at the title screen in between
        EntityPlayerMP cy = TestHost.player("Cy");
        ICharacterData data = CapabilityCharacterData.get(cy);
        // The client's own player has the server player's entity id, so the client is connected as
        // Cy and has not stayed at the title screen.
        assertEquals(cy.func_145782_y(), mc().field_71439_g.func_145782_y());
        assertTrue(CapabilityCharacterData.get(mc().field_71439_g).hasCharacter());
        // The client's cached size for Cy's entity id equals the scale computed from Cy's server
        // race, sex and age, so the login size sync reached the new connection.
        assertEquals(GrowthCalculator.computeSizeScale(data.getRace(), data.getSex(), data.getAge()),
            ClientCharacterCache.getSizeScale(cy.func_145782_y()), 0.0001F);
        TestHost.run("tick 100"); // past the join window, for the other tests' chat
    }

    @Test
    public void characterSyncFillsTheNamedPlayersClientCharacterAndSize() {
        // Logs Dee in and answers the character creation prompts in order, from race meifwa
        // through to confirm.
        TestHost.run("login Dee", "Dee: meifwa", "Dee: none", "Dee: female", "Dee: 12", "Dee: Nia",
            "Dee: Moor", "Dee: english", "Dee: none", "Dee: confirm");
        EntityPlayerMP server = TestHost.player("Dee");
        // Finds Dee's copy in the client world by the server entity id; the character fields are
        // checked on that copy.
        Entity mirror = mc().field_71441_e.func_73045_a(server.func_145782_y());
        ICharacterData client = CapabilityCharacterData.get((EntityPlayer) mirror);
        ICharacterData serverData = CapabilityCharacterData.get(server);

        assertTrue(client.hasCharacter());
        assertEquals(Race.MEIFWA, client.getRace());
        assertEquals("Nia", client.getRoleplayFirstName());
        assertEquals("Moor", client.getRoleplayLastName());
        // The expected scale uses the server's stored sex and age, so this check does not depend
        // on how the typed answers were parsed.
        float scale = GrowthCalculator.computeSizeScale(Race.MEIFWA, serverData.getSex(), serverData.getAge());
        assertEquals(scale, ClientCharacterCache.getSizeScale(mirror.func_145782_y()), 0.0001F);
        // This character's scale is below 1, so a value that merely stayed unscaled could not pass
        // the cache check above.
        assertTrue(scale < 1F);
        // The local player's own client character is another one, filled by its own sync.
        assertEquals("Ari", CapabilityCharacterData.get(mc().field_71439_g).getRoleplayFirstName());
    }

    @Test
    public void abilitySyncFillsTheCacheTheAbilitiesScreenDraws() {
        // Makes Cy a vampire so the abilities screen has vampire abilities to list.
        TestHost.run("Cy: /vampirism add vampire Cy");
        // The key is pressed only while the server flag is still off, so strength ends up on
        // whatever earlier tests left.
        if (!CapabilityCharacterData.get(TestHost.player("Cy")).isStrengthActive()) {
            TestHost.run("key key.korenyarp.vampire_strength");
        }
        // The client cache shows the same flag the server holds, filled by the ability sync.
        assertTrue(ClientVampireAbilityCache.isStrengthActive());
        List<String> drawn = drawAbilitiesScreen();
        assertTrue(drawn.toString(), drawn.contains("§aStrength: ON"));
        assertTrue(drawn.toString(), drawn.contains("§7Speed: off"));
        assertTrue(drawn.toString(), drawn.contains("§aFeed: ready"));

        // Remaining times are counted from the snapshot's own world tick; 150 ticks read as 7.5 s.
        NetworkHandler.WRAPPER.sendTo(new MessageVampireAbilitySync(1150L, 999L, false, false, true, 1420L, 1000L),
            TestHost.player("Cy"));
        // One client tick after sending lets the new sync be handled before the screen is drawn
        // again.
        mc().standinTick(null);
        drawn = drawAbilitiesScreen();
        assertEquals("§5§lVampire Abilities", drawn.get(0));
        // The 420 ticks from the snapshot tick 1000 to 1420 show as 21s, and 150 ticks, 7.5 s,
        // show as 8s, so a partial second rounds up.
        assertEquals("§cTransforming... 21s remaining", drawn.get(1));
        assertEquals("§eFeed: 8s remaining", drawn.get(2));
        assertEquals("§aTurn Someone: ready", drawn.get(3));
        assertEquals("§7Strength: off", drawn.get(4));
    }
}
