// Stand-in for Minecraft 1.12.2 (not the real game): a command used the wrong way; shown as "Usage: <message>".
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String message, Object... replacements) {
        super(message, replacements);
    }
}
