// Stand-in for Minecraft 1.12.2 (not the real game): the title screen with Singleplayer (id 1), Multiplayer
// (id 2), Options (id 0) and Quit (id 4) buttons; Multiplayer opens the server list.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.resources.I18n;

public class GuiMainMenu extends GuiScreen {
    @Override
    public void func_73866_w_() {
        int top = field_146295_m / 4 + 48;
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 100, top, I18n.func_135052_a("menu.singleplayer")));
        field_146292_n.add(new GuiButton(2, field_146294_l / 2 - 100, top + 24, I18n.func_135052_a("menu.multiplayer")));
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, top + 72 + 12, 98, 20, I18n.func_135052_a("menu.options")));
        field_146292_n.add(new GuiButton(4, field_146294_l / 2 + 2, top + 72 + 12, 98, 20, I18n.func_135052_a("menu.quit")));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 2) {
            field_146297_k.func_147108_a(new GuiMultiplayer(this));
        }
    }
}
