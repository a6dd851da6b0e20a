package com.midazo.korenyaroleplaybloodlines.command;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ReskinSync;
import com.midazo.korenyaroleplaybloodlines.network.CharacterNetworkUtil;
import com.midazo.korenyaroleplaybloodlines.network.NetworkLimits;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaChat;

import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/**
 * {@code /skin <url>} - stores a skin URL on the caller's character (see
 * {@link ICharacterData#getSkinUrl()}) and syncs it. {@code /skin reset}
 * (or {@code clear} / {@code default}) clears it back to the default
 * Minecraft skin.
 */
public class CommandSkin extends CommandBase {

    @Override public String func_71517_b() { return "skin"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/skin <url> | /skin reset"; }
    @Override public int func_82362_a() { return 0; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        EntityPlayerMP player = func_71521_c(sender);
        ICharacterData data = CapabilityCharacterData.get(player);
        // The character check comes before the argument check, so a player without a character
        // sees that message even when no argument is given.
        if (data == null || !data.hasCharacter()) {
            KorenyaChat.send(player, "You do not have a character yet.");
            return;
        }
        if (args.length < 1) {
            throw new CommandException(func_71518_a(sender));
        }

        String arg = args[0];
        // Reset words match ignoring case. Only the first argument is read, so any words after a
        // URL are dropped.
        if (arg.equalsIgnoreCase("reset") || arg.equalsIgnoreCase("clear") || arg.equalsIgnoreCase("default")) {
            data.setSkinUrl("");
            KorenyaChat.send(player, "Your skin has been reset to your default Minecraft skin.");
            // On reset the confirmation is sent before the sync and ReskinSync is not called.
            CharacterNetworkUtil.syncToSelfAndTracking(player, data);
            return;
        }

        if (!(arg.regionMatches(true, 0, "http://", 0, 7) || arg.regionMatches(true, 0, "https://", 0, 8))) {
            KorenyaChat.send(player, "That doesn't look like a valid link - it needs to start with http:// or https://");
            return;
        }
        // The stored value is the clamped string, so a link longer than the limit is saved and
        // synced in its clamped form.
        data.setSkinUrl(NetworkLimits.clamp(arg, 256));
        CharacterNetworkUtil.syncToSelfAndTracking(player, data);
        ReskinSync.sync(player, data);
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        if (args.length == 1) return func_71530_a(args, "reset");
        return Collections.emptyList();
    }
}
