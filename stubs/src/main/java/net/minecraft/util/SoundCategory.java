// Stand-in for Minecraft 1.12.2 (not the real game): the volume category of a played sound.
package net.minecraft.util;

public enum SoundCategory {
    MASTER("master"),
    MUSIC("music"),
    RECORDS("record"),
    WEATHER("weather"),
    BLOCKS("block"),
    HOSTILE("hostile"),
    NEUTRAL("neutral"),
    PLAYERS("player"),
    AMBIENT("ambient"),
    VOICE("voice");

    private final String name;

    SoundCategory(String name) {
        this.name = name;
    }

    public String func_187948_a() {
        return name;
    }

    public static SoundCategory func_187950_a(String name) {
        for (SoundCategory c : values()) {
            if (c.name.equals(name)) {
                return c;
            }
        }
        return null;
    }
}
