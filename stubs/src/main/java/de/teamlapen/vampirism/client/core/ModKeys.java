// Stand-in for Vampirism (not the real mod): its client key bindings, registered like a mod's client setup does.
package de.teamlapen.vampirism.client.core;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.input.Keyboard;

public class ModKeys {
    private static final String CATEGORY = "keys.vampirism.category";
    private static final Map<KEY, KeyBinding> BINDINGS = new EnumMap<KEY, KeyBinding>(KEY.class);

    public enum KEY {
        SUCK("keys.vampirism.suck", Keyboard.KEY_F),
        ACTION("keys.vampirism.action", Keyboard.KEY_R),
        SKILL("keys.vampirism.select_skills", Keyboard.KEY_P),
        VISION("keys.vampirism.switch_vision", Keyboard.KEY_N),
        BLOOD_POTION("keys.vampirism.blood_potion_crafting", Keyboard.KEY_B),
        ACTION1("keys.vampirism.action1", Keyboard.KEY_1),
        ACTION2("keys.vampirism.action2", Keyboard.KEY_2);

        final String description;
        final int defaultKey;

        KEY(String description, int defaultKey) {
            this.description = description;
            this.defaultKey = defaultKey;
        }
    }

    /** Client setup: creates the bindings and adds them to the game settings' key list (once). */
    public static void register() {
        if (!BINDINGS.isEmpty()) return;
        for (KEY key : KEY.values()) {
            KeyBinding binding = new KeyBinding(key.description, key.defaultKey, CATEGORY);
            ClientRegistry.registerKeyBinding(binding);
            BINDINGS.put(key, binding);
        }
    }

    /** The binding for {@code key}, or null before {@link #register()} ran. */
    public static KeyBinding getKeyBinding(KEY key) {
        return BINDINGS.get(key);
    }
}
