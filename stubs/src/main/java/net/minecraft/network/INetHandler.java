// Stand-in for Minecraft 1.12.2 (not the real game): something that handles packets.
package net.minecraft.network;

public interface INetHandler {
}
