// Stand-in for Minecraft 1.12.2 (not the real game): the server's command manager (with the ban-ip command).
package net.minecraft.command;

import net.minecraft.command.server.CommandBanIp;
import net.minecraft.server.MinecraftServer;

public class ServerCommandManager extends CommandHandler {
    private final MinecraftServer server;

    public ServerCommandManager(MinecraftServer server) {
        this.server = server;
        func_71560_a(new CommandBanIp());
    }

    @Override
    protected MinecraftServer func_184879_a() {
        return server;
    }
}
