// Stand-in for Forge 1.12.2 (not the real Forge): adds a key binding to the game settings' controls list.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry {
    public static void registerKeyBinding(KeyBinding key) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null) {
            throw new IllegalStateException("Key bindings are registered on the client; start it first");
        }
        GameSettings settings = mc.field_71474_y;
        KeyBinding[] old = settings.field_74324_K;
        KeyBinding[] grown = new KeyBinding[old.length + 1];
        System.arraycopy(old, 0, grown, 0, old.length);
        grown[old.length] = key;
        settings.field_74324_K = grown;
    }
}
