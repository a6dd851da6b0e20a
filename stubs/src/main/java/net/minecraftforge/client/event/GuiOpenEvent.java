// Stand-in for Forge 1.12.2 (not the real Forge): a screen is about to open; the screen may be replaced,
// or the change cancelled.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class GuiOpenEvent extends Event {
    private GuiScreen gui;

    public GuiOpenEvent(GuiScreen gui) { this.gui = gui; }

    public GuiScreen getGui() { return gui; }

    public void setGui(GuiScreen gui) { this.gui = gui; }
}
