// Stand-in for Minecraft 1.12.2 (not the real game): no such player (or the sender is not a player).
package net.minecraft.command;

public class PlayerNotFoundException extends CommandException {
    public PlayerNotFoundException(String message, Object... replacements) {
        super(message, replacements);
    }
}
