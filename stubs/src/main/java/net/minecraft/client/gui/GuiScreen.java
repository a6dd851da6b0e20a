// Stand-in for Minecraft 1.12.2 (not the real game): a screen with buttons. setWorldAndResolution builds it
// (initGui, then GuiScreenEvent.InitGuiEvent.Post); a mouse click on a button posts ActionPerformedEvent
// Pre/Post around actionPerformed; Escape closes it.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    protected FontRenderer field_146289_q;

    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        if (!MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Pre(this, field_146292_n))) {
            field_146292_n.clear();
            func_73866_w_();
        }
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, field_146292_n));
    }

    public void func_73866_w_() { }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : new ArrayList<GuiButton>(field_146292_n)) {
            button.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
        }
    }

    public void func_73876_c() { }

    public void func_146281_b() { }

    public boolean func_73868_f() { return true; }

    /**
     * Draws nothing here; the game darkens the view with a gradient when a world is loaded and
     * draws a dirt background otherwise.
     */
    public void func_146276_q_() { }

    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) {
            // The game also gives in-game focus back once no screen is open; this stub only closes
            // the screen.
            field_146297_k.func_147108_a(null);
        }
    }

    protected void func_146284_a(GuiButton button) throws IOException { }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) {
            return;
        }
        for (GuiButton button : new ArrayList<GuiButton>(field_146292_n)) {
            if (!button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                continue;
            }
            GuiScreenEvent.ActionPerformedEvent.Pre pre =
                new GuiScreenEvent.ActionPerformedEvent.Pre(this, button, field_146292_n);
            if (MinecraftForge.EVENT_BUS.post(pre)) {
                break;
            }
            button = pre.getButton();
            // Unlike the game, no click sound plays and no selected button is recorded before the
            // action runs.
            func_146284_a(button);
            if (this.equals(field_146297_k.field_71462_r)) {
                MinecraftForge.EVENT_BUS.post(
                    new GuiScreenEvent.ActionPerformedEvent.Post(this, button, pre.getButtonList()));
            }
            break;
        }
    }

    /** Stand-in only: the player clicks at (x, y) in GUI coordinates. */
    public void standinClick(int mouseX, int mouseY) throws IOException {
        func_73864_a(mouseX, mouseY, 0);
    }

    /** Stand-in only: the screen's buttons. */
    public List<GuiButton> standinButtons() { return field_146292_n; }
}
