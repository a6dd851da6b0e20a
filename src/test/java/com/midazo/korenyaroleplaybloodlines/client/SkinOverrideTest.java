/*
 * Tests the /skin command end to end against a local HTTP server that serves fixed PNG and
 * non-image bodies and records each path it answered. The client downloads on its own thread.
 * Tests therefore tick until a chat message appears, or wait until the server has answered a path,
 * then read what the player renderer binds from the GL call log. The last test covers the built-in
 * skin and slim model one player name gets, and the switch to its active variant while feeding.
 */
package com.midazo.korenyaroleplaybloodlines.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.network.MessageVampireAbilityAction;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbility;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.DynamicTexture;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Skin links downloaded by the client from a local HTTP server, and the developer's own skin. */
public class SkinOverrideTest {

    /**
     * Bound to a free loopback port in start and stopped after the class.
     */
    private static HttpServer http;
    /**
     * The root URL, built from the port actually bound.
     */
    private static String base;
    /**
     * Path to response body; a path with no entry is answered with 404.
     */
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<String, byte[]>();
    /**
     * Paths answered so far, guarded by its own monitor because the HTTP server's threads add to
     * it while tests read it.
     */
    private static final List<String> SERVED = new ArrayList<String>();

    @BeforeClass
    public static void start() throws Exception {
        // Blank ARGB PNGs of 64x64, 64x32 and 100x50, plus a body that is not an image.
        FILES.put("/square.png", png(64, 64));
        FILES.put("/legacy.png", png(64, 32));
        FILES.put("/wide.png", png(100, 50));
        FILES.put("/text.png", "not an image".getBytes("UTF-8"));
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = FILES.get(exchange.getRequestURI().getPath());
                // A missing path gets 404 with length -1, which sends no body; a found path gets
                // 200 and its exact length.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                // The path is recorded only after the exchange is closed, so a waiter that sees it
                // knows the whole response was sent.
                exchange.close();
                synchronized (SERVED) {
                    SERVED.add(exchange.getRequestURI().getPath());
                }
            }
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        // Sam is the player whose skin the link tests set.
        TestHost.createCharacter("Sam", "human");
    }

    @AfterClass
    public static void stop() {
        http.stop(0);
    }

    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes an all-transparent image of the given size as PNG bytes.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    private static Minecraft mc() {
        return TestHost.get().client;
    }

    /** Ticks until the text shows (the download runs on its own thread). */
    private static String waitFor(String text) throws InterruptedException {
        // Keeps the output of every tick, so a message from any of them counts; it stops after 100
        // rounds, about 2 s of sleeping, and returns what it has.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 100 && out.indexOf(text) < 0; i++) {
            Thread.sleep(20);
            out.append(TestHost.run("tick 1"));
        }
        return out.toString();
    }

    /** Ticks until the path was served and its download thread had time to end. */
    private static void waitForServed(String path) throws InterruptedException {
        // Polls every 20 ms for up to 100 rounds and carries on even if the path never appears,
        // leaving the outcome to the test's checks.
        for (int i = 0; i < 100; i++) {
            synchronized (SERVED) {
                if (SERVED.contains(path)) {
                    break;
                }
            }
            Thread.sleep(20);
        }
        // The extra 200 ms and two ticks give the download thread time to finish and the client
        // time to apply its result.
        Thread.sleep(200);
        TestHost.run("tick 2");
    }

    /** What the player's renderer binds as its skin in one frame. */
    private static String boundSkin(String name) {
        // Cleared so the first bind found comes from this player's render.
        GlStateManager.standinLog.clear();
        // Renders the client's copy of the player once at partial tick 1.
        mc().func_175598_ae().func_188388_a(TestHost.clientPlayer(name), 1F, false);
        for (String line : GlStateManager.standinLog) {
            if (line.startsWith("bind ")) {
                // Strips the "bind " prefix, leaving the texture location; null when the frame
                // bound nothing.
                return line.substring(5);
            }
        }
        return null;
    }

    @Test
    public void skinLinkIsDownloadedAndBoundByThePlayerRenderer() throws Exception {
        TestHost.run("Sam: /skin " + base + "/wide.png");
        // The 100x50 image is rejected, Sam is told, and the renderer keeps the default Steve
        // skin.
        assertTrue(waitFor("Skin failed to load.").contains("[Sam] Skin failed to load."));
        assertEquals("minecraft:textures/entity/steve.png", boundSkin("Sam"));

        TestHost.run("Sam: /skin " + base + "/square.png");
        assertTrue(waitFor("Skin applied.").contains("[Sam] Skin applied."));
        // Each override has its own location: the prefix plus the player's UUID with its dashes
        // removed.
        String location = "korenyarp:dynamic_skin/" + TestHost.clientPlayer("Sam").func_110124_au().toString().replace("-", "");
        assertEquals(location, boundSkin("Sam"));
        DynamicTexture texture = (DynamicTexture) mc().func_110434_K().func_110581_b(SkinOverrideManager.getOverrideTexture(TestHost.clientPlayer("Sam").func_110124_au()));
        // The uploaded texture keeps the image's 64x64 size.
        assertEquals(64, texture.standinWidth());
        assertEquals(64, texture.standinHeight());
    }

    @Test
    public void otherPlayersSkinsAreCheckedAsSkinImages() throws Exception {
        TestHost.createCharacter("Rex", "human");
        TestHost.createCharacter("Ned", "human");
        TestHost.createCharacter("Ola", "human");
        // Three links: a 64x32 legacy image, a text body and a path the server answers with 404.
        TestHost.run("Rex: /skin " + base + "/legacy.png", "Ned: /skin " + base + "/text.png",
            "Ola: /skin " + base + "/missing.png");
        waitForServed("/legacy.png");
        waitForServed("/text.png");
        waitForServed("/missing.png");

        assertEquals("korenyarp:dynamic_skin/" + TestHost.clientPlayer("Rex").func_110124_au().toString().replace("-", ""), boundSkin("Rex"));
        // The legacy 64x32 skin is accepted and uploaded at its own height of 32.
        assertEquals(32, ((DynamicTexture) mc().func_110434_K().func_110581_b(
            SkinOverrideManager.getOverrideTexture(TestHost.clientPlayer("Rex").func_110124_au()))).standinHeight());
        // Neither the text body nor the 404 leaves an override texture, so both players render the
        // default skin.
        assertNull(SkinOverrideManager.getOverrideTexture(TestHost.clientPlayer("Ned").func_110124_au()));
        assertNull(SkinOverrideManager.getOverrideTexture(TestHost.clientPlayer("Ola").func_110124_au()));
        assertEquals("minecraft:textures/entity/steve.png", boundSkin("Ned"));
        assertEquals("minecraft:textures/entity/steve.png", boundSkin("Ola"));
    }

    @Test
    public void developerGetsTheModSkinSlimAndTheActiveOneWhileFeeding() {
        TestHost.createCharacter("Naveya", "human");
        TestHost.createCharacter("Vera", "human");
        // A frame that draws her loads her skin, after the first rechecks have seen her unloaded.
        boundSkin("Naveya");
        // Forty ticks give the rechecks time to see the loaded skin and apply the mod skin with
        // the slim model.
        TestHost.run("tick 40");
        AbstractClientPlayer naveya = (AbstractClientPlayer) TestHost.clientPlayer("Naveya");
        assertEquals("korenyarp:textures/skins/orlen_vask.png", naveya.func_110306_p().toString());
        assertEquals("slim", naveya.func_175154_l());
        // The renderer binds that same mod skin, not only the location the player reports.
        assertEquals("korenyarp:textures/skins/orlen_vask.png", boundSkin("Naveya"));

        // Anyone else keeps the skin and model the player list gave them.
        AbstractClientPlayer vera = (AbstractClientPlayer) TestHost.clientPlayer("Vera");
        assertEquals("minecraft:textures/entity/steve.png", vera.func_110306_p().toString());
        assertEquals("default", vera.func_175154_l());

        TestHost.run("Naveya: /vampirism add vampire Naveya");
        // Feeding starts straight on the server as that player, with no key press, and 20 ticks
        // let the client follow.
        TestHost.sendToServer("Naveya", new MessageVampireAbilityAction(VampireAbility.FEED));
        TestHost.run("tick 20");
        // While feeding, the skin is the active variant, and the other player's model stays
        // default.
        assertEquals("korenyarp:textures/skins/orlen_vask_active.png", naveya.func_110306_p().toString());
        assertEquals("default", vera.func_175154_l());
    }
}
