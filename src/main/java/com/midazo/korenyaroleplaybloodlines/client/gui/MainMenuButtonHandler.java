/*
 * Adds a Join Korenya button to GuiMainMenu, labels it from KorenyaServerStatus, and on click arms
 * KorenyaDisconnectRedirectHandler before opening GuiConnecting to the configured address. The
 * static joinButton is shared by the three handlers: it is created only in onInitGui, and the
 * click and tick paths do nothing while it is null. The tick handler refreshes the label and
 * starts a new status check every RECHECK_INTERVAL_TICKS while the main menu is the current
 * screen.
 */
package com.midazo.korenyaroleplaybloodlines.client.gui;

import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class MainMenuButtonHandler {

    /**
     * Clicks are matched by object reference, not by this id.
     */
    private static final int BUTTON_ID = 20260830;
    private static final int BUTTON_WIDTH = 120;
    private static final int BUTTON_HEIGHT = 20;
    private static final int MARGIN = 6;
    private static final int RECHECK_INTERVAL_TICKS = 300; // ~15s

    private static GuiButton joinButton;
    /**
     * The tick path counts only after onInitGui has set joinButton and reset this to 0, so the
     * starting value is never incremented.
     */
    private static int ticksSinceCheck = Integer.MAX_VALUE;
    private static final int VANILLA_SINGLEPLAYER_BUTTON_ID = 1;

    @SubscribeEvent
    public void onInitGui(GuiScreenEvent.InitGuiEvent.Post event) {
        // Any other screen clears the button, so a button from an earlier main menu no longer
        // matches clicks or gets relabelled.
        if (!(event.getGui() instanceof GuiMainMenu)) {
            joinButton = null;
            return;
        }

        GuiMainMenu gui = (GuiMainMenu) event.getGui();

        // The first button with the vanilla id 1 serves as the anchor.
        GuiButton anchor = null;
        for (GuiButton b : event.getButtonList()) {
            if (b != null && b.field_146127_k == VANILLA_SINGLEPLAYER_BUTTON_ID) {
                anchor = b;
                break;
            }
        }

        // The new button takes the anchor's width and x and sits one button height plus MARGIN
        // above it: an anchor at y 108 gives 108 - 20 - 6 = 82. Without an anchor it is 120 wide
        // and centered, e.g. x 140 when field_146294_l is 400.
        int buttonWidth = anchor != null ? anchor.field_146120_f : BUTTON_WIDTH;
        int x = anchor != null
                ? anchor.field_146128_h
                : gui.field_146294_l / 2 - BUTTON_WIDTH / 2;
        int y = anchor != null
                ? anchor.field_146129_i - BUTTON_HEIGHT - MARGIN
                : gui.field_146295_m / 4 - BUTTON_HEIGHT - MARGIN;

        joinButton = new GuiButton(BUTTON_ID, x, y, buttonWidth, BUTTON_HEIGHT, buttonLabel());
        event.getButtonList().add(joinButton);

        // Every init starts a fresh status check and restarts the recheck countdown.
        KorenyaServerStatus.checkAsync();
        ticksSinceCheck = 0;
    }

    @SubscribeEvent
    public void onActionPerformed(GuiScreenEvent.ActionPerformedEvent.Post event) {
        if (joinButton == null || event.getButton() != joinButton) return;

        String addr = KorenyaConfig.korenyaServerAddress;
        // A blank address does nothing, and the redirect is not armed.
        if (addr == null || addr.trim().isEmpty()) return;

        // Arm the disconnect-redirect shim so that when the player gets kicked
        // out of the server they land back on the main menu, not the Multiplayer list.
        KorenyaDisconnectRedirectHandler.armRedirect();

        // The current menu screen is passed to GuiConnecting along with the trimmed address.
        ServerData server = new ServerData("Korenya", addr.trim(), false);
        Minecraft.func_71410_x().func_147108_a(
                new GuiConnecting(event.getGui(), Minecraft.func_71410_x(), server)
        );
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Counting runs once per tick at the END phase and pauses whenever another screen is
        // current.
        if (event.phase != TickEvent.Phase.END || joinButton == null) return;
        if (!(Minecraft.func_71410_x().field_71462_r instanceof GuiMainMenu)) return;

        // Relabelling every tick shows a finished status check on the next tick.
        joinButton.field_146126_j = buttonLabel();

        ticksSinceCheck++;
        // Once the count reaches the interval it resets to 0, so a check starts once per interval.
        if (ticksSinceCheck >= RECHECK_INTERVAL_TICKS) {
            ticksSinceCheck = 0;
            KorenyaServerStatus.checkAsync();
        }
    }

    private static String buttonLabel() {
        // Any status not listed falls to the plain label.
        switch (KorenyaServerStatus.getStatus()) {
            case ONLINE:   return "Join Korenya (Online)";
            case OFFLINE:  return "Korenya (Offline)";
            case CHECKING: return "Korenya (Checking...)";
            default:       return "Join Korenya";
        }
    }
}
