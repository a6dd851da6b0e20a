// Stand-in for Minecraft 1.12.2 (not the real game): finds a command by name or alias, checks its permission,
// runs it, and reports failures to the sender in red.
package net.minecraft.command;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public abstract class CommandHandler implements ICommandManager {
    private final Map<String, ICommand> commandMap = new LinkedHashMap<String, ICommand>();

    protected abstract MinecraftServer func_184879_a();

    /** Registers the command under its name and every alias not already taken. */
    public ICommand func_71560_a(ICommand command) {
        commandMap.put(command.func_71517_b().toLowerCase(Locale.ROOT), command);
        for (String alias : command.func_71514_a()) {
            String key = alias.toLowerCase(Locale.ROOT);
            ICommand existing = commandMap.get(key);
            if (existing == null || !existing.func_71517_b().equalsIgnoreCase(key)) {
                commandMap.put(key, command);
            }
        }
        return command;
    }

    /**
     * Runs "name args..." (a leading "/" is optional). Returns 1 when the command ran without failure, else 0.
     * Unknown commands, missing permission and CommandExceptions become red messages to the sender.
     */
    @Override
    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String line = rawCommand.trim();
        if (line.startsWith("/")) {
            line = line.substring(1);
        }
        String[] parts = line.split(" ");
        String name = parts[0].toLowerCase(Locale.ROOT);
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        ICommand command = commandMap.get(name);
        if (command == null || name.isEmpty()) {
            sendRed(sender, "Unknown command. Try /help for a list of commands");
            return 0;
        }
        MinecraftServer server = func_184879_a();
        if (!command.func_184882_a(server, sender)) {
            sendRed(sender, "You do not have permission to use this command");
            return 0;
        }
        try {
            command.func_184881_a(server, sender, args);
            return 1;
        } catch (WrongUsageException e) {
            sendRed(sender, "Usage: " + format(e.getMessage(), e.func_74844_a()));
        } catch (CommandException e) {
            sendRed(sender, format(e.getMessage(), e.func_74844_a()));
        } catch (RuntimeException e) {
            sendRed(sender, "An unknown error occurred while attempting to perform this command");
            e.printStackTrace();
        }
        return 0;
    }

    private static String format(String message, Object[] args) {
        if (message == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(message, args);
        } catch (RuntimeException e) {
            return message;
        }
    }

    private static void sendRed(ICommandSender sender, String text) {
        ITextComponent component = new TextComponentString(text);
        component.func_150256_b().func_150238_a(TextFormatting.RED);
        sender.func_145747_a(component);
    }
}
