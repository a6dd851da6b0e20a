// Stand-in for Minecraft 1.12.2 (not the real game): the controls screen listing the key bindings by category;
// Done (id 200) goes back.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.Arrays;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;

public class GuiControls extends GuiScreen {
    protected GuiScreen field_146496_h;
    private final GameSettings field_146495_a;

    public GuiControls(GuiScreen parentScreen, GameSettings settings) {
        this.field_146496_h = parentScreen;
        this.field_146495_a = settings;
    }

    @Override
    public void func_73866_w_() {
        // Only the Done button is added here; the game's controls screen also adds a reset-all
        // button and option buttons, and lists the bindings in a scrolling list.
        field_146292_n.add(new GuiButton(200, field_146294_l / 2 - 155 + 160, field_146295_m - 29, 150, 20, I18n.func_135052_a("gui.done")));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        KeyBinding[] bindings = field_146495_a.field_74324_K.clone();
        Arrays.sort(bindings);
        String category = null;
        int y = 30;
        for (KeyBinding binding : bindings) {
            if (!binding.func_151466_e().equals(category)) {
                category = binding.func_151466_e();
                func_73732_a(field_146289_q, I18n.func_135052_a(category), field_146294_l / 2, y, 0xFFFFFF);
                y += 20;
            }
            func_73731_b(field_146289_q, I18n.func_135052_a(binding.func_151464_g()), field_146294_l / 2 - 150, y, 0xFFFFFF);
            y += 20;
        }
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 200) {
            field_146297_k.func_147108_a(field_146496_h);
        }
    }
}
