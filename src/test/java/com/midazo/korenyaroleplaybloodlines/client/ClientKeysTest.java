/*
 * Checks the mod's twelve key bindings on the local client, and how Vampirism's own bindings are
 * left. Each mod binding is found in the game settings' list by its description key and checked
 * for category, no default key and a translation. It is then pressed through the host's "key"
 * script line. The server-received list is cleared before each press, so the abilities gathered
 * belong to that key alone. The other tests read Vampirism's bindings, the raw key table and the
 * rendered controls screen.
 */
package com.midazo.korenyaroleplaybloodlines.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.network.MessageVampireAbilityAction;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbility;

import de.teamlapen.vampirism.client.core.ModKeys;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiControls;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** The mod's key bindings on the local player's client, and Vampirism's keys as the mod leaves them. */
public class ClientKeysTest {

    /**
     * Names after the "key.korenyarp." prefix; the text before the first underscore picks the
     * category, and this order is the order of the expected abilities.
     */
    private static final String[] KEYS = {
        "vampire_feed", "vampire_turn", "vampire_strength", "vampire_speed", "vampire_heal", "vampire_wings",
        "meifwa_claws", "meifwa_tail_wag", "werewolf_strength", "werewolf_speed", "werewolf_bite", "werewolf_tail_wag"
    };

    @BeforeClass
    public static void localPlayer() {
        TestHost.createCharacter("Kai", "human");
        TestHost.run("op Kai");
    }

    private static Minecraft mc() {
        return TestHost.get().client;
    }

    @Test
    public void eachBindingIsRegisteredUnboundInItsCategoryAndSendsItsAbility() {
        // Maps each binding by its description key so every name in KEYS can be looked up
        // directly.
        Map<String, KeyBinding> listed = new HashMap<String, KeyBinding>();
        for (KeyBinding key : mc().field_71474_y.field_74324_K) {
            listed.put(key.func_151464_g(), key);
        }
        List<Object> abilities = new ArrayList<Object>();
        List<IMessage> received = NetworkHandler.WRAPPER.standinReceivedByServer();
        for (String name : KEYS) {
            KeyBinding key = listed.get("key.korenyarp." + name);
            // Vampire keys join Vampirism's category and any other goes in the mod's own, for
            // example "meifwa_claws" gives "key.categories.korenyarp.meifwa".
            String category = name.startsWith("vampire") ? "keys.vampirism.category"
                : "key.categories.korenyarp." + name.substring(0, name.indexOf('_'));
            assertEquals(name, category, key.func_151466_e());
            // Key code 0 means no default key: every binding starts unbound.
            assertEquals(name, 0, key.func_151463_i());
            // The description key has a translation, so the controls screen shows text and not the
            // raw key.
            assertTrue(name, I18n.func_188566_a(key.func_151464_g()));

            // Clearing before each press keeps only this key's messages; the list is shared, so
            // chat counts in other tests are taken relative.
            received.clear();
            TestHost.run("key key.korenyarp." + name);
            for (IMessage message : received) {
                if (message instanceof MessageVampireAbilityAction) {
                    ByteBuf buf = Unpooled.buffer();
                    message.toBytes(buf);
                    // Reads the first byte the message writes as an index into VampireAbility, so
                    // this relies on toBytes writing the ability's ordinal first as one byte.
                    abilities.add(VampireAbility.values()[buf.readByte()]);
                }
            }
        }
        // Both of the mod's own categories have translations as well.
        assertTrue(I18n.func_188566_a("key.categories.korenyarp.meifwa"));
        assertTrue(I18n.func_188566_a("key.categories.korenyarp.werewolf"));
        // Twelve keys give twelve actions, with WAG_TAIL twice because the meifwa and werewolf
        // tail wag keys send the same ability.
        assertEquals(Arrays.<Object>asList(VampireAbility.FEED, VampireAbility.TURN, VampireAbility.STRENGTH,
            VampireAbility.SPEED, VampireAbility.HEAL, VampireAbility.WINGS, VampireAbility.FELINE_CLAWS,
            VampireAbility.WAG_TAIL, VampireAbility.WEREWOLF_STRENGTH, VampireAbility.WEREWOLF_SPEED,
            VampireAbility.WEREWOLF_BITE, VampireAbility.WAG_TAIL), abilities);
    }

    @Test
    public void vampirismKeysAreUnboundAndSuckAndVisionLeaveTheControls() {
        List<KeyBinding> controls = Arrays.asList(mc().field_71474_y.field_74324_K);
        for (ModKeys.KEY id : ModKeys.KEY.values()) {
            KeyBinding key = ModKeys.getKeyBinding(id);
            assertEquals(id.name(), 0, key.func_151463_i());
            // Every Vampirism binding stays in the settings list except SUCK and VISION, which are
            // taken out of the controls.
            assertEquals(id.name(), id != ModKeys.KEY.SUCK && id != ModKeys.KEY.VISION, controls.contains(key));
        }
        // The key table was rebuilt: Vampirism's old keys press nothing.
        KeyBinding.func_74507_a(Keyboard.KEY_R);
        // R and F are fed to the key table as presses; neither ACTION nor SUCK then reports a
        // press.
        KeyBinding.func_74507_a(Keyboard.KEY_F);
        assertFalse(ModKeys.getKeyBinding(ModKeys.KEY.ACTION).func_151468_f());
        assertFalse(ModKeys.getKeyBinding(ModKeys.KEY.SUCK).func_151468_f());
    }

    @Test
    public void controlsScreenShowsVampirismCategoryAsVampire() {
        // Opens the vanilla controls screen on the real settings and keeps the strings drawn in
        // one frame.
        mc().func_147108_a(new GuiControls(null, mc().field_71474_y));
        mc().standinRenderFrame(0F);
        List<String> drawn = new ArrayList<String>(mc().field_71466_p.standinDrawn);
        mc().func_147108_a(null);

        // The Vampirism category heading reads "Vampire", never "Vampirism", and the Toggle
        // Feeding label is still drawn.
        assertTrue(drawn.toString(), drawn.contains("Vampire"));
        assertFalse(drawn.toString(), drawn.contains("Vampirism"));
        assertTrue(drawn.toString(), drawn.contains("Toggle Feeding"));
    }
}
