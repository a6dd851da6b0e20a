// Stand-in for Minecraft 1.12.2 (not the real game): a server world of one dimension, tied to its server.
package net.minecraft.world;

import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;

public class WorldServer extends World {
    private final MinecraftServer server;

    public WorldServer(MinecraftServer server, int dimension) {
        super(new WorldProvider(dimension), false);
        this.server = server;
    }

    @Override
    public MinecraftServer func_73046_m() {
        return server;
    }

    /** Runs the task on the server's next tick. */
    public void func_152344_a(Runnable task) {
        server.func_152344_a(task);
    }

    /** All server worlds share the server's scoreboard. */
    @Override
    public Scoreboard func_96441_U() {
        return server.standinScoreboard();
    }
}
