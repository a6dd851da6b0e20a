/*
 * Declares the mod's client key bindings for the Meif'wa, vampire and werewolf abilities and
 * registers them with Forge. The public fields stay null until register runs, and KeyInputHandler
 * reads them on every key event. So register must be called before that handler is subscribed.
 * Each binding starts unbound, and the player assigns keys in the controls menu.
 */
package com.midazo.korenyaroleplaybloodlines.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;

import org.lwjgl.input.Keyboard;

public final class KeyBindings {
    /**
     * The three category strings and the binding descriptions are translation keys for the
     * controls menu, not text shown directly.
     */
    public static final String CATEGORY_VAMPIRE = "keys.vampirism.category";
    public static final String CATEGORY_MEIFWA = "key.categories.korenyarp.meifwa";
    public static final String CATEGORY_WEREWOLF = "key.categories.korenyarp.werewolf";

    public static KeyBinding meifwaClaws;
    public static KeyBinding meifwaTailWag;
    public static KeyBinding vampireFeed;
    public static KeyBinding vampireTurn;
    public static KeyBinding vampireToggleStrength;
    public static KeyBinding vampireToggleSpeed;
    public static KeyBinding vampireHeal;
    public static KeyBinding vampireWings;
    public static KeyBinding werewolfToggleStrength;
    public static KeyBinding werewolfToggleSpeed;
    public static KeyBinding werewolfBite;
    public static KeyBinding werewolfTailWag;

    private KeyBindings() {
    }

    /**
     * All twelve bindings are created first and then registered. Registering adds them to the
     * controls screen and lets the chosen keys be saved with the game options.
     */
    public static void register() {
        meifwaClaws = create("key.korenyarp.meifwa_claws", CATEGORY_MEIFWA);
        meifwaTailWag = create("key.korenyarp.meifwa_tail_wag", CATEGORY_MEIFWA);
        vampireFeed = create("key.korenyarp.vampire_feed", CATEGORY_VAMPIRE);
        vampireTurn = create("key.korenyarp.vampire_turn", CATEGORY_VAMPIRE);
        vampireToggleStrength = create("key.korenyarp.vampire_strength", CATEGORY_VAMPIRE);
        vampireToggleSpeed = create("key.korenyarp.vampire_speed", CATEGORY_VAMPIRE);
        vampireHeal = create("key.korenyarp.vampire_heal", CATEGORY_VAMPIRE);
        vampireWings = create("key.korenyarp.vampire_wings", CATEGORY_VAMPIRE);
        werewolfToggleStrength = create("key.korenyarp.werewolf_strength", CATEGORY_WEREWOLF);
        werewolfToggleSpeed = create("key.korenyarp.werewolf_speed", CATEGORY_WEREWOLF);
        werewolfBite = create("key.korenyarp.werewolf_bite", CATEGORY_WEREWOLF);
        werewolfTailWag = create("key.korenyarp.werewolf_tail_wag", CATEGORY_WEREWOLF);

        ClientRegistry.registerKeyBinding(meifwaClaws);
        ClientRegistry.registerKeyBinding(meifwaTailWag);
        ClientRegistry.registerKeyBinding(vampireFeed);
        ClientRegistry.registerKeyBinding(vampireTurn);
        ClientRegistry.registerKeyBinding(vampireToggleStrength);
        ClientRegistry.registerKeyBinding(vampireToggleSpeed);
        ClientRegistry.registerKeyBinding(vampireHeal);
        ClientRegistry.registerKeyBinding(vampireWings);
        ClientRegistry.registerKeyBinding(werewolfToggleStrength);
        ClientRegistry.registerKeyBinding(werewolfToggleSpeed);
        ClientRegistry.registerKeyBinding(werewolfBite);
        ClientRegistry.registerKeyBinding(werewolfTailWag);
    }

    /**
     * KEY_NONE gives every binding no default key, so none of them clashes with an existing key
     * until the player assigns one.
     */
    private static KeyBinding create(String description, String category) {
        return new KeyBinding(description, Keyboard.KEY_NONE, category);
    }
}
