// Stand-in for Minecraft 1.12.2 (not the real game): a server world of one dimension, tied to its server, with its default teleporter.
package net.minecraft.world;

import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;

public class WorldServer extends World {
    private final MinecraftServer server;
    private final Teleporter field_85177_Q = new Teleporter(this);

    public WorldServer(MinecraftServer server, int dimension) {
        super(new WorldProvider(dimension), false);
        this.server = server;
    }

    @Override
    public MinecraftServer func_73046_m() {
        return server;
    }

    public Teleporter func_85176_s() {
        return field_85177_Q;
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
