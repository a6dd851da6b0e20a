package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.RoleplayNameManager;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/**
 * {@code /rpname <first> <last>} - asks to change the caller's roleplay name;
 * {@code /rpname <word>} answers the pending request: confirm or yes, cancel or no
 * (see {@link RoleplayNameManager}, which holds the texts and answers any other word).
 */
public class CommandRoleplayName extends CommandBase {

    @Override public String func_71517_b() { return "rpname"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/rpname <first> <last> | /rpname confirm | /rpname cancel"; }
    @Override public int func_82362_a() { return 0; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        EntityPlayerMP player = func_71521_c(sender);
        if (args.length == 2) {
            RoleplayNameManager.requestChange(player, args[0], args[1]);
        } else if (args.length == 1) {
            RoleplayNameManager.handleCommandReply(player, args[0]);
        } else {
            throw new WrongUsageException(func_71518_a(sender));
        }
    }
}
