// Stand-in for Minecraft 1.12.2 (not the real game): the options the mod reads or writes, and the controls
// list (field_74324_K) that registered key bindings are appended to.
package net.minecraft.client.settings;

import java.io.File;

public class GameSettings {
    public KeyBinding field_74351_w = new KeyBinding("key.forward", 17, "key.categories.movement");
    public KeyBinding field_74370_x = new KeyBinding("key.left", 30, "key.categories.movement");
    public KeyBinding field_74368_y = new KeyBinding("key.back", 31, "key.categories.movement");
    public KeyBinding field_74366_z = new KeyBinding("key.right", 32, "key.categories.movement");
    public KeyBinding field_74314_A = new KeyBinding("key.jump", 57, "key.categories.movement");
    public KeyBinding field_74311_E = new KeyBinding("key.sneak", 42, "key.categories.movement");
    public KeyBinding field_151445_Q = new KeyBinding("key.inventory", 18, "key.categories.inventory");
    public KeyBinding field_74310_D = new KeyBinding("key.chat", 20, "key.categories.multiplayer");

    /** The controls list (the Controls screen shows these). */
    public KeyBinding[] field_74324_K = new KeyBinding[] {
        field_74351_w, field_74370_x, field_74368_y, field_74366_z, field_74314_A, field_74311_E,
        field_151445_Q, field_74310_D
    };

    /** Brightness (gamma), 0..1 in the options screen. */
    public float field_74333_Y = 0.5F;
    public int field_74335_Z;
    public boolean field_74319_N;

    public GameSettings(File gameDir) {
    }
}
