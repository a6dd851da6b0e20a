// Stand-in for Minecraft 1.12.2 (not the real game): the in-game overlay. Keeps the chat box; drawing the
// overlay posts RenderGameOverlayEvent.Pre/Post for ALL and CROSSHAIRS and records whether the crosshair showed.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;

public class GuiIngame extends Gui {
    protected final Minecraft field_73839_d;
    private final GuiNewChat field_73840_e = new GuiNewChat();
    public int field_73845_h;
    /** Stand-in only: whether the last frame drew the vanilla crosshair. */
    public boolean standinCrosshairShown;

    public GuiIngame(Minecraft mc) {
        this.field_73839_d = mc;
    }

    public GuiNewChat func_146158_b() { return field_73840_e; }

    public void func_175188_a(ITextComponent component, boolean animateColor) {
        this.field_73845_h = 60;
    }

    public void func_73831_a() {
        if (field_73845_h > 0) {
            field_73845_h--;
        }
    }

    public void func_175180_a(float partialTicks) {
        standinCrosshairShown = false;
        ScaledResolution resolution = new ScaledResolution(field_73839_d);
        RenderGameOverlayEvent parent = new RenderGameOverlayEvent(partialTicks, resolution);
        if (MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(parent, ElementType.ALL))) {
            return;
        }
        if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(parent, ElementType.CROSSHAIRS))) {
            field_73839_d.func_110434_K().func_110577_a(Gui.field_110324_m);
            func_73729_b(resolution.func_78326_a() / 2 - 7, resolution.func_78328_b() / 2 - 7, 0, 0, 16, 16);
            standinCrosshairShown = true;
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(parent, ElementType.CROSSHAIRS));
        }
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(parent, ElementType.ALL));
    }
}
