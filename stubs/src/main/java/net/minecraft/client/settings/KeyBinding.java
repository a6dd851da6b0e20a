// Stand-in for Minecraft 1.12.2 (not the real game): a named key binding with a key code, a category, a held
// state and a count of presses not yet handled; every binding made is kept in a static list.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyBinding implements Comparable<KeyBinding> {
    /** Every binding ever made, in creation order. */
    public static final List<KeyBinding> field_74516_a = new ArrayList<KeyBinding>();
    /** Key code -> bindings on it (rebuilt by func_74508_b). */
    private static final Map<Integer, List<KeyBinding>> field_74514_b = new HashMap<Integer, List<KeyBinding>>();

    private final String field_74515_c;
    private final String field_151471_f;
    private int field_74512_d;
    private boolean field_74513_e;
    private int field_151474_i;

    public KeyBinding(String description, int keyCode, String category) {
        this.field_74515_c = description;
        this.field_74512_d = keyCode;
        this.field_151471_f = category;
        field_74516_a.add(this);
        hash(this);
    }

    private static void hash(KeyBinding binding) {
        List<KeyBinding> list = field_74514_b.get(binding.field_74512_d);
        if (list == null) {
            list = new ArrayList<KeyBinding>();
            field_74514_b.put(binding.field_74512_d, list);
        }
        list.add(binding);
    }

    /** A key went down: every binding on it counts one press. */
    public static void func_74507_a(int keyCode) {
        if (keyCode == 0) {
            return;
        }
        List<KeyBinding> list = field_74514_b.get(keyCode);
        if (list != null) {
            for (KeyBinding binding : list) {
                binding.field_151474_i++;
            }
        }
    }

    public static void func_74506_a() {
        for (KeyBinding binding : field_74516_a) {
            binding.func_74505_d();
        }
    }

    /** Rebuilds the key code table from the current key codes. */
    public static void func_74508_b() {
        field_74514_b.clear();
        for (KeyBinding binding : field_74516_a) {
            hash(binding);
        }
    }

    public boolean func_151468_f() {
        if (field_151474_i == 0) {
            return false;
        }
        field_151474_i--;
        return true;
    }

    public boolean func_151470_d() { return field_74513_e; }

    private void func_74505_d() {
        field_151474_i = 0;
        field_74513_e = false;
    }

    public String func_151464_g() { return field_74515_c; }

    public String func_151466_e() { return field_151471_f; }

    public int func_151463_i() { return field_74512_d; }

    public void func_151462_b(int keyCode) { this.field_74512_d = keyCode; }

    /** Stand-in only: the player presses this binding (it is held until standinRelease). */
    public void standinPress() {
        field_151474_i++;
        field_74513_e = true;
    }

    public void standinRelease() { field_74513_e = false; }

    @Override
    public int compareTo(KeyBinding other) {
        int c = field_151471_f.compareTo(other.field_151471_f);
        return c != 0 ? c : field_74515_c.compareTo(other.field_74515_c);
    }

    @Override
    public String toString() { return field_74515_c + " (" + field_151471_f + ", key " + field_74512_d + ")"; }
}
