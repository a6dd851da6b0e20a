package com.midazo.korenyaroleplaybloodlines.client.gui;

import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Redirects the player from GuiMultiplayer back to GuiMainMenu after a
 * connection attempt initiated by the Join Korenya button.
 *
 * One-shot: armRedirect() sets the flag; the first GuiOpenEvent for GuiMultiplayer
 * swaps it to GuiMainMenu and clears the flag.
 */
@SideOnly(Side.CLIENT)
public final class KorenyaDisconnectRedirectHandler {

    private static volatile boolean pendingRedirect = false;

    public static void armRedirect() {
        pendingRedirect = true;
    }

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        // When the flag is not armed, every screen passes through unchanged.
        if (!pendingRedirect) return;

        // Clearing the flag after the swap keeps the redirect one-shot, so later visits to the
        // Multiplayer list open normally. Any other screen leaves the flag armed.
        if (event.getGui() instanceof GuiMultiplayer) {
            event.setGui(new GuiMainMenu());
            pendingRedirect = false;
        } else if (event.getGui() instanceof GuiMainMenu) {
            // We reached the main menu before multiplayer ever tried to show —
            // clear the flag to avoid stale state.
            pendingRedirect = false;
        }
    }
}
