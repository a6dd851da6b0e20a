// Stand-in for Minecraft 1.12.2 (not the real game): one server list entry (its address).
package net.minecraft.client.multiplayer;

public class ServerData {
    public String field_78845_b;

    public ServerData(String name, String ip, boolean isLan) {
        this.field_78845_b = ip;
    }
}
