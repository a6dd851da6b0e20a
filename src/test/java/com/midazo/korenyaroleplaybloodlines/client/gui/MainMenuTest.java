/*
 * Checks the title screen's Join Korenya button against a loopback ServerSocket at KorenyaConfig's
 * address, opened or closed to make the address reachable or not. The status check finishes while
 * the tests sleep, so they poll KorenyaServerStatus until it leaves CHECKING and then tick once so
 * the screen reads the result. They also check where the button sits and that a press starts a
 * connection. A later server list screen is replaced by the title screen once, and a blank address
 * does nothing. The configured address is a static field each test sets before opening a fresh
 * menu.
 */
package com.midazo.korenyaroleplaybloodlines.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;

import java.net.InetAddress;
import java.net.ServerSocket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.multiplayer.GuiConnecting;

import org.junit.BeforeClass;
import org.junit.Test;

/** The title screen's Join Korenya button (nobody logs in here, so the title screen stays up). */
public class MainMenuTest {

    @BeforeClass
    public static void titleScreen() throws InterruptedException {
        // Starting the host leaves the title screen up with a check running; waiting here keeps
        // the first test from starting mid-check.
        TestHost.get();
        waitForCheck();
    }

    private static Minecraft mc() {
        return TestHost.get().client;
    }

    private static GuiButton joinButton() {
        // The first button whose label contains "Korenya", matching both the Online and Offline
        // labels; null if there is none.
        for (GuiButton button : mc().field_71462_r.standinButtons()) {
            if (button.field_146126_j.contains("Korenya")) {
                return button;
            }
        }
        return null;
    }

    /** Opens a fresh title screen (which starts a check) and waits for the check to end. */
    private static GuiButton freshMenu() throws InterruptedException {
        mc().func_147108_a(new GuiMainMenu());
        waitForCheck();
        return joinButton();
    }

    private static void waitForCheck() throws InterruptedException {
        // Waits at most 250 × 20 ms, 5 s, while the status is CHECKING, then ticks once so the
        // label can refresh.
        for (int i = 0; i < 250 && (KorenyaServerStatus.getStatus() == KorenyaServerStatus.Status.CHECKING); i++) {
            Thread.sleep(20);
        }
        TestHost.get().tick(1);
    }

    private static void click(GuiButton button) throws Exception {
        // Clicks one pixel inside the button's top-left corner.
        mc().field_71462_r.standinClick(button.field_146128_h + 1, button.field_146129_i + 1);
    }

    @Test
    public void joinButtonFollowsTheServerAndRedirectsAKickToTheTitleScreen() throws Exception {
        // A listening socket on a free loopback port, backlog 5, lets the check connect.
        ServerSocket korenya = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        try {
            KorenyaConfig.korenyaServerAddress = "127.0.0.1:" + korenya.getLocalPort();
            GuiButton join = freshMenu();
            assertEquals("Join Korenya (Online)", join.field_146126_j);
            // Above the singleplayer button (id 1), with its x and width.
            GuiButton singleplayer = mc().field_71462_r.standinButtons().get(0);
            assertEquals(1, singleplayer.field_146127_k);
            // 26 pixels above the singleplayer button and at the same x.
            assertEquals(singleplayer.field_146129_i - 26, join.field_146129_i);
            assertEquals(singleplayer.field_146128_h, join.field_146128_h);

            click(join);
            assertTrue(mc().field_71462_r instanceof GuiConnecting);
            // The client's current server data holds the configured address.
            assertEquals("127.0.0.1:" + korenya.getLocalPort(), mc().func_147104_D().field_78845_b);

            // Kicked: the game would show the server list; the title screen opens instead, once.
            mc().func_147108_a(new GuiMultiplayer(new GuiMainMenu()));
            // The first server list opened after the join is replaced by a title screen; a second
            // one opens normally, so the redirect fires only once.
            assertTrue(mc().field_71462_r instanceof GuiMainMenu);
            mc().func_147108_a(new GuiMultiplayer(mc().field_71462_r));
            assertTrue(mc().field_71462_r instanceof GuiMultiplayer);
        } finally {
            korenya.close();
        }
    }

    @Test
    public void labelIsRecheckedEvery300TicksAndABlankAddressJoinsNothing() throws Exception {
        ServerSocket korenya = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // Opening and closing a socket gives a port nobody listens on, so the first check reports
        // Offline.
        int port = korenya.getLocalPort();
        korenya.close();
        KorenyaConfig.korenyaServerAddress = "127.0.0.1:" + port;
        GuiButton join = freshMenu();
        assertEquals("Korenya (Offline)", join.field_146126_j);

        // Listening on that port again, so the next recheck can find it.
        korenya = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        try {
            // Counting the tick that ended the fresh menu's wait, 299 ticks pass before the next
            // check, and even after a 100 ms pause the label still reads Offline.
            TestHost.get().tick(297);
            Thread.sleep(100);
            TestHost.get().tick(1);
            assertEquals("Korenya (Offline)", join.field_146126_j);
            // This tick starts the recheck, and the wait lets it finish and show Online.
            TestHost.get().tick(1);
            waitForCheck();
            assertEquals("Join Korenya (Online)", join.field_146126_j);
        } finally {
            korenya.close();
        }

        // Blank address: the press does nothing and arms no redirect.
        KorenyaConfig.korenyaServerAddress = "  ";
        join = freshMenu();
        // A blank address still gives a button, labelled Offline.
        assertNotNull(join);
        assertEquals("Korenya (Offline)", join.field_146126_j);
        click(join);
        // The click leaves the title screen up, and a server list opened afterward stays, so no
        // redirect was armed.
        assertTrue(mc().field_71462_r instanceof GuiMainMenu);
        mc().func_147108_a(new GuiMultiplayer(mc().field_71462_r));
        assertTrue(mc().field_71462_r instanceof GuiMultiplayer);
    }
}
