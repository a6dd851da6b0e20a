// Stand-in for Minecraft 1.12.2 (not the real game): game modes and the abilities each one gives.
package net.minecraft.world;

import net.minecraft.entity.player.PlayerCapabilities;

public enum GameType {
    NOT_SET(-1, ""),
    SURVIVAL(0, "survival"),
    CREATIVE(1, "creative"),
    ADVENTURE(2, "adventure"),
    SPECTATOR(3, "spectator");

    GameType(int id, String name) {
    }

    /**
     * The game also sets the flying and block-editing flags here; this stub does not.
     */
    public void func_77147_a(PlayerCapabilities caps) {
        if (this == CREATIVE) {
            caps.field_75101_c = true;
            caps.field_75098_d = true;
            caps.field_75102_a = true;
        } else if (this == SPECTATOR) {
            caps.field_75101_c = true;
            caps.field_75098_d = false;
            caps.field_75102_a = true;
        } else {
            caps.field_75101_c = false;
            caps.field_75098_d = false;
            caps.field_75102_a = false;
        }
    }
}
