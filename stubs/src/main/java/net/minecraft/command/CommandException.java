// Stand-in for Minecraft 1.12.2 (not the real game): a command failure; its message (formatted with its
// arguments) is shown to the sender in red.
package net.minecraft.command;

public class CommandException extends Exception {
    private final Object[] errorObjects;

    public CommandException(String message, Object... objects) {
        super(message);
        this.errorObjects = objects == null ? new Object[0] : objects;
    }

    public Object[] func_74844_a() {
        return errorObjects;
    }
}
