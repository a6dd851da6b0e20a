// Stand-in for Minecraft 1.12.2 (not the real game): named game rules stored as strings, read as boolean/int.
package net.minecraft.world;

import java.util.Map;
import java.util.TreeMap;

public class GameRules {
    private final Map<String, String> rules = new TreeMap<String, String>();

    public GameRules() {
        func_82764_b("doDaylightCycle", "true");
        func_82764_b("keepInventory", "false");
        func_82764_b("naturalRegeneration", "true");
        func_82764_b("showDeathMessages", "true");
        func_82764_b("sendCommandFeedback", "true");
        func_82764_b("doMobSpawning", "true");
        func_82764_b("spawnRadius", "10");
    }

    /** Sets the rule, creating it when it does not exist yet. */
    public void func_82764_b(String key, String value) {
        rules.put(key, value);
    }

    public String func_82767_a(String key) {
        String v = rules.get(key);
        return v == null ? "" : v;
    }

    public boolean func_82766_b(String key) {
        return "true".equals(rules.get(key));
    }
}
