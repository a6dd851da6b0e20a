// Stand-in for Minecraft 1.12.2 (not the real game): where a chat message is shown.
package net.minecraft.util.text;

public enum ChatType {
    CHAT((byte) 0),
    SYSTEM((byte) 1),
    GAME_INFO((byte) 2);

    private final byte id;

    ChatType(byte id) {
        this.id = id;
    }

    public byte func_192583_a() {
        return id;
    }

    public static ChatType func_192582_a(byte id) {
        for (ChatType t : values()) {
            if (t.id == id) {
                return t;
            }
        }
        return CHAT;
    }
}
