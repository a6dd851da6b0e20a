// Stand-in for Minecraft 1.12.2 (not the real game): the chat box; keeps every line printed to it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.ITextComponent;

public class GuiNewChat extends Gui {
    /** Lines shown in the chat box, oldest first (stand-in only). */
    public final List<ITextComponent> standinLines = new ArrayList<ITextComponent>();

    public void func_146227_a(ITextComponent component) {
        standinLines.add(component);
    }
}
