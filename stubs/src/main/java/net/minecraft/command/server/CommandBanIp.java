// Stand-in for Minecraft 1.12.2 (not the real game): "ban-ip <address|player> [reason]": adds the address to
// the server's banned addresses and kicks the players connected from it.
package net.minecraft.command.server;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandBanIp extends CommandBase {
    @Override
    public String func_71517_b() {
        return "ban-ip";
    }

    @Override
    public int func_82362_a() {
        return 3;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        // In the game this returns the translation key commands.banip.usage; this stub returns
        // readable usage text instead.
        return "/ban-ip <address|name> [reason ...]";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1 || args[0].isEmpty()) {
            throw new WrongUsageException(func_71518_a(sender));
        }
        String address = args[0];
        if (!address.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            EntityPlayerMP named = server.func_184103_al().func_152612_a(address);
            if (named == null) {
                throw new CommandException("You have entered an invalid IP address or a player that is not online");
            }
            address = named.func_71114_r();
        }
        String reason = args.length > 1 ? String.join(" ", Arrays.copyOfRange(args, 1, args.length)) : null;
        server.func_184103_al().standinBanIp(address, reason);
        for (EntityPlayerMP player : new ArrayList<EntityPlayerMP>(server.func_184103_al().func_181057_v())) {
            if (address.equals(player.func_71114_r())) {
                player.field_71135_a.func_194028_b(new TextComponentString("You have been IP banned."));
            }
        }
        sender.func_145747_a(new TextComponentString("Banned IP address " + address));
    }
}
