/*
 * Renders scripted players through the game's entity renderer and checks the GlStateManager call
 * log and the model part state the injected player renderer leaves behind. render clears and
 * copies that log for one player, then requires the matrix depth, green channel and 2D-texture
 * flag to be back at rest, so no draw leaks state into the next. indexCount ties each logged mesh
 * draw to the index count of its JSON resource. carry replays logged translate, scale and rotate
 * lines on a point to find where a feature's root lands. Because players share one model instance,
 * the tests also check that poses are reset between players.
 */
package com.midazo.korenyaroleplaybloodlines.client.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.GrowthCalculator;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.movement.MovementAction;
import com.midazo.korenyaroleplaybloodlines.network.MessageMovementAction;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerCape;
import net.minecraft.util.ResourceLocation;

import org.junit.BeforeClass;
import org.junit.Test;

/** The injected player renderer: race features, poses, size scale; each player drawn alone. */
public class PlayerRendererTest {

    @BeforeClass
    public static void localPlayer() {
        // Lux is the human that later tests use as a plain standing player; BeforeClass creates it
        // once for the whole class.
        TestHost.createCharacter("Lux", "human");
    }

    private static Minecraft mc() {
        return TestHost.get().client;
    }

    /** The transforms, binds and draws of rendering this player alone. */
    private static List<String> render(String name) {
        // The log is cleared first so that it holds only this render's calls, and it is copied
        // before the state checks because the next render clears it again.
        GlStateManager.standinLog.clear();
        mc().func_175598_ae().func_188388_a(TestHost.clientPlayer(name), 1F, false);
        List<String> log = new ArrayList<String>(GlStateManager.standinLog);
        // A depth other than 0, a green other than 1 or texture 2D left off would mean a push,
        // tint or disable inside the player draw was not undone.
        assertEquals(0, GlStateManager.standinMatrixDepth);
        assertEquals(1F, GlStateManager.standinGreen, 0F);
        assertTrue(GlStateManager.standinTexture2D);
        return log;
    }

    /**
     * Counts the entries of the mesh file's "indices" array; the tests expect this count as the
     * second number of a "draw 4" line, so the check still matches after a mesh on disk is edited.
     */
    private static int indexCount(String mesh) throws Exception {
        InputStreamReader in = new InputStreamReader(
            PlayerRendererTest.class.getResourceAsStream("/assets/korenyarp/models/" + mesh + "_mesh.json"), "UTF-8");
        JsonObject json = new JsonParser().parse(in).getAsJsonObject();
        in.close();
        return json.getAsJsonArray("indices").size();
    }

    /** Where the transforms logged after the line {@code from}, up to its mesh draw, carry the point (blocks). */
    private static double[] carry(List<String> log, String from, double... p) {
        // Precondition: from must be in the log with a "draw 4" line somewhere after it, since
        // indexOf gives -1 when it is missing and get then throws.
        int start = log.indexOf(from), end = start;
        while (!log.get(end).startsWith("draw 4")) end++;
        // Walking backwards applies the innermost transform first, which is the order the matrix
        // stack applies them to a vertex; lines that are neither translate, scale nor rotate are
        // skipped.
        for (int i = end - 1; i > start; i--) {
            String[] op = log.get(i).split(" ");
            double[] v = new double[3];
            // The last three tokens are always read as x, y, z, so every line between from and the
            // draw must end with three numbers.
            for (int k = 0; k < 3; k++) v[k] = Double.parseDouble(op[op.length - 3 + k]);
            if (op[0].equals("translate")) for (int k = 0; k < 3; k++) p[k] += v[k];
            if (op[0].equals("scale")) for (int k = 0; k < 3; k++) p[k] *= v[k];
            if (op[0].equals("rotate")) {
                // The angle is the second token, in degrees. The update is the axis-angle rotation
                // p·cos a + (v×p)·sin a + v(v·p)(1−cos a), which needs a unit axis such as 1 0 0;
                // for a = 90° about x, (0, 1, 0) becomes (0, 0, 1).
                double a = Math.toRadians(Double.parseDouble(op[1])), c = Math.cos(a), sn = Math.sin(a);
                double dot = v[0] * p[0] + v[1] * p[1] + v[2] * p[2];
                double[] cross = {v[1] * p[2] - v[2] * p[1], v[2] * p[0] - v[0] * p[2], v[0] * p[1] - v[1] * p[0]};
                for (int k = 0; k < 3; k++) p[k] = p[k] * c + cross[k] * sn + v[k] * dot * (1 - c);
            }
        }
        // p is changed in place and returned; each call site passes its own literal numbers, so
        // varargs gives every call a fresh array.
        return p;
    }

    /**
     * Logs the player in and answers the creation wizard in the order it asks; only race, sex and
     * age vary, and the names are always ari vale.
     */
    private static void create(String name, String race, String sex, String age) {
        TestHost.run("login " + name, name + ": " + race, name + ": none", name + ": " + sex, name + ": " + age,
            name + ": ari", name + ": vale", name + ": english", name + ": none", name + ": confirm");
    }

    @Test
    public void raceFeaturesAreDrawnWithTheirMeshesTexturesAndColours() throws Exception {
        // The full wizard makes her a 12-year-old female meifwa, and her size scale, computed from
        // race, sex and age, must come out below 1.
        create("Naveya", "meifwa", "female", "12");
        TestHost.createCharacter("Wolf", "werewolf");
        CapabilityCharacterData.get(TestHost.player("Naveya")).setEarSizeMultiplier(1.5F);
        CapabilityCharacterData.get(TestHost.player("Naveya")).setTailLengthMultiplier(1.5F);
        // The tp ends with the angles 0 40, which leave her looking down, as the head pitch check
        // below confirms; one tick passes before rendering.
        TestHost.run("tp Naveya 0.5 64 0.5 0 40", "Naveya: /customize primary FF8000", "Naveya: /customize bow on", "tick 1");

        List<String> log = render("Naveya");
        ICharacterData data = CapabilityCharacterData.get(TestHost.player("Naveya"));
        float scale = GrowthCalculator.computeSizeScale(data.getRace(), data.getSex(), data.getAge());
        assertTrue(scale < 1F);
        // The scale must be logged with the same value on all three axes, so the whole body is
        // resized rather than one dimension.
        assertTrue(log.toString(), log.contains("scale " + scale + " " + scale + " " + scale));
        assertTrue(log.toString(), log.contains("draw 4 " + indexCount("meifwa/ears")
            + " colour 1.0 1.0 1.0 1.0 texture korenyarp:textures/model/meifwa_ears.png"));
        // The tail colour is /customize primary FF8000 as fractions of 255: FF gives 1.0, 80 gives
        // 128/255 = 0.5019608 and 00 gives 0.0, while the ears stay white.
        assertTrue(log.toString(), log.contains("draw 4 " + indexCount("meifwa/tail")
            + " colour 1.0 0.5019608 0.0 1.0 texture korenyarp:textures/model/meifwa_tail.png"));
        assertTrue(log.toString(), log.contains("bind korenyarp:textures/model/blank.png"));
        // Looking down and at 1.5 times their size, the ears' root turns with the head about its
        // rotation point and stays on it, and the longer tail keeps its root on the body.
        Render<?> renderer = mc().func_175598_ae().func_78713_a(TestHost.clientPlayer("Naveya"));
        ModelPlayerKorenya model = (ModelPlayerKorenya) ((RenderPlayer) renderer).func_177087_b();
        assertTrue(model.field_78116_c.field_78795_f > 0.5F);
        // A head-only log: translate to the head's rotation point divided by 16 into blocks, then
        // rotate by its pitch in degrees about x. carry replays it backwards, so the point is
        // turned first and then moved to the pivot, and the ears' root must land in the same
        // place.
        List<String> head = Arrays.asList("head", "translate " + model.field_78116_c.field_78800_c / 16F + " "
            + model.field_78116_c.field_78797_d / 16F + " " + model.field_78116_c.field_78798_e / 16F,
            "rotate " + Math.toDegrees(model.field_78116_c.field_78795_f) + " 1 0 0", "draw 4");
        assertArrayEquals(carry(head, "head", 0, -0.5, -0.0625),
            carry(log, "bind korenyarp:textures/model/meifwa_ears.png", 0, -0.5, -0.0625), 1E-5);
        // The tail root must come out unchanged, so at length 1.5 the tail's transforms still keep
        // (0, 0.75, 0.125) fixed.
        assertArrayEquals(new double[] {0, 0.75, 0.125},
            carry(log, "bind korenyarp:textures/model/meifwa_tail.png", 0, 0.75, 0.125), 1E-5);

        log = render("Wolf");
        assertTrue(log.toString(), log.contains("draw 4 " + indexCount("werewolf/ears")
            + " colour 1.0 1.0 1.0 1.0 texture korenyarp:textures/model/werewolf_ears.png"));
        assertTrue(log.toString(), log.contains("draw 4 " + indexCount("werewolf/tail")
            + " colour 1.0 1.0 1.0 1.0 texture korenyarp:textures/model/werewolf_tail.png"));
        // No debug cube (24 corners) outside the debug hitbox view.
        assertFalse(log.toString(), log.toString().contains("draw 7 24 "));

        // Every texture the features bind is one of the mod's images.
        for (String line : log) {
            if (line.startsWith("bind korenyarp:")) {
                // substring(5) drops the "bind " prefix and leaves the resource location;
                // ImageIO.read returns null for data it cannot decode, so each bound texture must
                // be a readable image.
                ResourceLocation texture = new ResourceLocation(line.substring(5));
                assertNotNull(line, ImageIO.read(mc().func_110442_L().func_110536_a(texture).func_110527_b()));
            }
        }
    }

    /**
     * Mia and Hal get their characters from createCharacter rather than the wizard. Neither render
     * may log any draw or model-texture bind, yet Mia still goes through the injected renderer and
     * model.
     */
    @Test
    public void onlyTheDevelopersMeifwaAndNoHumanGetFeatures() {
        TestHost.createCharacter("Mia", "meifwa");
        TestHost.createCharacter("Hal", "human");
        for (String name : new String[] {"Mia", "Hal"}) {
            for (String line : render(name)) {
                assertFalse(name + ": " + line, line.startsWith("draw") || line.startsWith("bind korenyarp:textures/model"));
            }
        }
        Render<?> renderer = mc().func_175598_ae().func_78713_a(TestHost.clientPlayer("Mia"));
        assertTrue(renderer instanceof RenderPlayerKorenya);
        assertTrue(((RenderPlayer) renderer).func_177087_b() instanceof ModelPlayerKorenya);
    }

    @Test
    public void theInjectedRendererHoldsTheGamesLayersOnce() throws Exception {
        // The layer list is a private field of RenderLivingBase, so it is read by reflection;
        // exactly one LayerCape shows the game's layers were not added to the injected renderer
        // twice.
        Field layers = RenderLivingBase.class.getDeclaredField("field_177097_h");
        layers.setAccessible(true);
        int capes = 0;
        for (Object layer : (List<?>) layers.get(mc().func_175598_ae().func_78713_a(TestHost.clientPlayer("Lux")))) {
            if (layer instanceof LayerCape) capes++;
        }
        assertEquals(1, capes);
    }

    @Test
    public void playersArePosedByTheirMovementState() {
        TestHost.createCharacter("Pia", "human");
        // The SIT action is sent as a MessageMovementAction, and the next render must show the
        // sitting pose.
        TestHost.sendToServer("Pia", new MessageMovementAction(MovementAction.SIT));
        List<String> log = render("Pia");
        Render<?> renderer = mc().func_175598_ae().func_78713_a(TestHost.clientPlayer("Pia"));
        ModelPlayerKorenya model = (ModelPlayerKorenya) ((RenderPlayer) renderer).func_177087_b();
        // Sitting puts these two parts at -π/2 radians and field_78115_e at 0.05, without the 90°
        // whole-body rotation that crawling uses below.
        assertEquals(-Math.PI / 2, model.field_178721_j.field_78795_f, 1e-6);
        assertEquals(-Math.PI / 2, model.field_178722_k.field_78795_f, 1e-6);
        assertEquals(0.05F, model.field_78115_e.field_78795_f, 0F);
        assertFalse(log.toString(), log.contains("rotate 90.0 1.0 0.0 0.0"));
        // Body and arms 5 below their rest (0 and 2) on every frame; a standing player drawn after is at rest.
        for (int frame = 0; frame < 3; frame++) {
            // Each pass checks the state left by the previous render and then renders again; if
            // the offsets were added to last frame's values instead of to the rest, the second
            // pass would see 10, not 5.
            assertEquals(5F, model.field_78115_e.field_78797_d, 0F);
            assertEquals(7F, model.field_178724_i.field_78797_d, 0F);
            render("Pia");
        }
        Render<?> luxRenderer = mc().func_175598_ae().func_78713_a(TestHost.clientPlayer("Lux"));
        // Pia and Lux share one model object, so the pose one render sets must be undone before
        // the next; rendering Lux, who stands, has to bring field_78115_e back to 0 and
        // field_178723_h back to 2.
        assertSame(model, ((RenderPlayer) luxRenderer).func_177087_b());
        render("Lux");
        assertEquals(0F, model.field_78115_e.field_78797_d, 0F);
        assertEquals(2F, model.field_178723_h.field_78797_d, 0F);

        TestHost.sendToServer("Pia", new MessageMovementAction(MovementAction.CRAWL));
        log = render("Pia");
        // Crawling and lying down rotate the whole player about x, by 90 and -90 degrees.
        assertTrue(log.toString(), log.contains("rotate 90.0 1.0 0.0 0.0"));
        TestHost.sendToServer("Pia", new MessageMovementAction(MovementAction.LAY_DOWN));
        log = render("Pia");
        assertTrue(log.toString(), log.contains("rotate -90.0 1.0 0.0 0.0"));
    }
}
