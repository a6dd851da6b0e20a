// Stand-in for Minecraft 1.12.2 (not the real game): base class of commands: permission check by level,
// player lookup and completion helpers.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {

    public int func_82362_a() {
        return 4;
    }

    @Override
    public List<String> func_71514_a() {
        return Collections.<String>emptyList();
    }

    /** The sender may run the command when it can use the command's required permission level. */
    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        return Collections.<String>emptyList();
    }

    @Override
    public int compareTo(ICommand other) {
        return func_71517_b().compareTo(other.func_71517_b());
    }

    public static EntityPlayerMP func_71521_c(ICommandSender sender) throws PlayerNotFoundException {
        if (sender instanceof EntityPlayerMP) {
            return (EntityPlayerMP) sender;
        }
        throw new PlayerNotFoundException("You must specify which player you wish to perform this action on.");
    }

    /** The possibilities that start with the last argument (ignoring case). */
    public static List<String> func_71530_a(String[] args, String... possibilities) {
        return func_175762_a(args, Arrays.asList(possibilities));
    }

    public static List<String> func_175762_a(String[] args, Collection<?> possibilities) {
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<String>();
        for (Object o : possibilities) {
            String s = String.valueOf(o);
            if (s.toLowerCase(Locale.ROOT).startsWith(last)) {
                out.add(s);
            }
        }
        return out;
    }
}
