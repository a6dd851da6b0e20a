// Stand-in for Minecraft 1.12.2 (not the real game): a packet object; here packets travel through the
// player's Netty channel as objects (no encoding).
package net.minecraft.network;

public interface Packet<T extends INetHandler> {
}
