/*
 * Joins all arguments into one message and builds a single chat component from it and the sender's
 * name through KorenyaChat.buildOoc. It then delivers that same component to each player in the
 * server's online list, with no distance check.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

/**
 * {@code /ooc <message> } - sends an out-of-character message server-wide,
 * with no range limit, under the player's account name.
 */
public class CommandOoc extends CommandBase {

    @Override public String func_71517_b() { return "ooc"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/ooc <message>"; }
    @Override public int func_82362_a() { return 0; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        EntityPlayerMP player = func_71521_c(sender);
        // An empty message is rejected with the usage text before anything is built or sent.
        if (args.length == 0) {
            throw new CommandException(func_71518_a(sender));
        }
        // Arguments are rejoined with single spaces, so ["hi", "all"] becomes "hi all".
        String message = String.join(" ", args);
        ITextComponent built = KorenyaChat.buildOoc(player.func_70005_c_(), message);
        // The component is built once and reused for every recipient, the sender included.
        for (EntityPlayerMP viewer : server.func_184103_al().func_181057_v()) {
            viewer.func_145747_a(built);
        }
    }
}
