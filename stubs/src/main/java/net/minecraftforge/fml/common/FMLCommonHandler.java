// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): knows the running server and which side the host started.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private MinecraftServer server;
    private Side side = Side.SERVER;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    /** Stand-in only: set by the host when it starts (or stops, with null) the server. */
    public void standinSetServer(MinecraftServer server) {
        this.server = server;
    }

    /** CLIENT when the host started a client (then an integrated server runs alongside), else SERVER. */
    public Side getSide() {
        return side;
    }

    /** Stand-in only: set by the Loader from the side the host started. */
    public void standinSetSide(Side side) {
        this.side = side;
    }
}
