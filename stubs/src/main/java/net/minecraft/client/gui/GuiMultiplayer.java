// Stand-in for Minecraft 1.12.2 (not the real game): the server list screen; Cancel (id 0) goes back.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;

public class GuiMultiplayer extends GuiScreen {
    private final GuiScreen field_146798_g;

    public GuiMultiplayer(GuiScreen parentScreen) {
        this.field_146798_g = parentScreen;
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 + 80, field_146295_m - 28, 75, 20, I18n.func_135052_a("gui.cancel")));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 0) {
            field_146297_k.func_147108_a(field_146798_g);
        }
    }
}
