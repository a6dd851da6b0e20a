// Stand-in for Minecraft 1.12.2 (not the real game): who runs a command (a player or the server console).
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    void func_145747_a(ITextComponent component);

    boolean func_70003_b(int permLevel, String commandName);
}
