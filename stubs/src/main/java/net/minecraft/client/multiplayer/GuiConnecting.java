// Stand-in for Minecraft 1.12.2 (not the real game): the "connecting" screen for a server. It records the
// server as the current one; the stand-in has no network, so the connection never completes. Cancel (id 0)
// returns to the previous screen.
package net.minecraft.client.multiplayer;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

public class GuiConnecting extends GuiScreen {
    private final GuiScreen field_146374_i;

    public GuiConnecting(GuiScreen parent, Minecraft mc, ServerData serverData) {
        this.field_146297_k = mc;
        this.field_146374_i = parent;
        mc.func_71351_a(serverData);
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 4 + 132, I18n.func_135052_a("gui.cancel")));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            field_146297_k.func_147108_a(field_146374_i);
        }
    }
}
