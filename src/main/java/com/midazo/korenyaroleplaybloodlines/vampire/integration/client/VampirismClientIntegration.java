package com.midazo.korenyaroleplaybloodlines.vampire.integration.client;

import de.teamlapen.vampirism.client.core.ModKeys;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;

/**
 * Clears or removes Vampirism's own client keybindings that this mod does not
 * want active.
 */
public final class VampirismClientIntegration {

    private VampirismClientIntegration() {}

    /**
     * Unbinds Vampirism's action, skill, blood potion and action1/action2
     * keybinds. A keycode of {@code 0} means "unbound", so this is safe to
     * call repeatedly without unregistering the keybinds themselves.
     */
    public static void unbindVampirismKeybinds() {
        // Any lookup may return null; nulls are skipped below.
        KeyBinding action = ModKeys.getKeyBinding(ModKeys.KEY.ACTION);
        KeyBinding skill = ModKeys.getKeyBinding(ModKeys.KEY.SKILL);
        KeyBinding bloodPotion = ModKeys.getKeyBinding(ModKeys.KEY.BLOOD_POTION);
        KeyBinding action1 = ModKeys.getKeyBinding(ModKeys.KEY.ACTION1);
        KeyBinding action2 = ModKeys.getKeyBinding(ModKeys.KEY.ACTION2);

        for (KeyBinding binding : new KeyBinding[]{action, skill, bloodPotion, action1, action2}) {
            if (binding != null) {
                binding.func_151462_b(0);
            }
        }
        // Called once after all the codes change rather than once per binding.
        KeyBinding.func_74508_b();
    }

    /**
     * Removes Vampirism's {@code SUCK} keybind from Minecraft's controls list.
     */
    public static void removeDuplicateSuckKeybind() {
        removeFromControlsList(ModKeys.getKeyBinding(ModKeys.KEY.SUCK));
    }

    /**
     * Removes Vampirism's vision keybind from Minecraft's controls list, the
     * same way {@link #removeDuplicateSuckKeybind()} does for {@code SUCK}.
     */
    public static void removeVisionKeybind() {
        removeFromControlsList(ModKeys.getKeyBinding(ModKeys.KEY.VISION));
    }

    /**
     * Null is ignored. A binding absent from the list leaves the contents unchanged, though the
     * array is still replaced.
     */
    private static void removeFromControlsList(KeyBinding binding) {
        if (binding == null) {
            return;
        }

        // Clear the keycode as well, so the binding has no key even though it
        // still exists outside the controls list.
        binding.func_151462_b(0);

        GameSettings settings = Minecraft.func_71410_x().field_71474_y;
        List<KeyBinding> remaining = new ArrayList<>();
        for (KeyBinding existing : settings.field_74324_K) {
            // Compared by identity, so every occurrence of this exact instance is dropped, and no
            // other binding is.
            if (existing != binding) {
                remaining.add(existing);
            }
        }
        // A new, shorter array replaces the old one; the list is never edited in place.
        settings.field_74324_K = remaining.toArray(new KeyBinding[0]);
        KeyBinding.func_74508_b();
    }
}
