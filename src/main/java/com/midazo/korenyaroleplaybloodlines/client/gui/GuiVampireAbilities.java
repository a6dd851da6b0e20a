/*
 * Draws a vampire status screen from values read out of ClientVampireAbilityCache on every
 * func_73863_a call, so nothing is stored in the screen itself. It stacks a title, an optional
 * transformation countdown, the Feed and Turn Someone cooldowns, the Strength and Speed toggles,
 * and two gray hint lines, each centered on the same x. There are no buttons; func_73869_a closes
 * the screen on Escape by passing null to func_147108_a.
 */
package com.midazo.korenyaroleplaybloodlines.client.gui;

import com.midazo.korenyaroleplaybloodlines.client.ClientVampireAbilityCache;

import java.io.IOException;
import java.util.Locale;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.TextFormatting;

import org.lwjgl.input.Keyboard;

public class GuiVampireAbilities extends GuiScreen {

    @Override
    public void func_73866_w_() {
        // no buttons
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        int centerX = this.field_146294_l / 2;
        // The stack starts 70 above half of field_146295_m and steps down by a fixed gap per line:
        // 20 after the title, 14 between rows, 24 before the hints, 12 between them. For example,
        // with field_146295_m of 240 the title sits at 50 and Feed at 70.
        int y = this.field_146295_m / 2 - 70;

        this.func_73732_a(this.field_146289_q, TextFormatting.DARK_PURPLE + "" + TextFormatting.BOLD + "Vampire Abilities",
                centerX, y, 0xFFFFFF);
        y += 20;

        // This line shows only while being turned, and its 20 step pushes every later line down;
        // with the example above, Feed moves from 70 to 90.
        if (ClientVampireAbilityCache.isBeingTurned()) {
            this.func_73732_a(this.field_146289_q,
                    TextFormatting.RED + "Transforming... " + formatSeconds(ClientVampireAbilityCache.turningSecondsRemaining()) + " remaining",
                    centerX, y, 0xFFFFFF);
            y += 20;
        }

        this.func_73732_a(this.field_146289_q,
                formatAbilityLine("Feed", ClientVampireAbilityCache.feedSecondsRemaining()),
                centerX, y, 0xFFFFFF);
        y += 14;

        this.func_73732_a(this.field_146289_q,
                formatAbilityLine("Turn Someone", ClientVampireAbilityCache.turnSecondsRemaining()),
                centerX, y, 0xFFFFFF);
        y += 14;

        this.func_73732_a(this.field_146289_q,
                formatToggleLine("Strength", ClientVampireAbilityCache.isStrengthActive()),
                centerX, y, 0xFFFFFF);
        y += 14;

        this.func_73732_a(this.field_146289_q,
                formatToggleLine("Speed", ClientVampireAbilityCache.isSpeedActive()),
                centerX, y, 0xFFFFFF);
        y += 24;

        this.func_73732_a(this.field_146289_q,
                TextFormatting.GRAY + "Use each ability's own key to activate it.",
                centerX, y, 0xFFFFFF);
        y += 12;

        this.func_73732_a(this.field_146289_q,
                TextFormatting.GRAY + "Press Escape to close.",
                centerX, y, 0xFFFFFF);

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private static String formatAbilityLine(String name, double secondsRemaining) {
        // Zero or below counts as ready, so a cooldown that has run past zero never shows a
        // negative count.
        if (secondsRemaining <= 0.0D) {
            return TextFormatting.GREEN + name + ": ready";
        }
        return TextFormatting.YELLOW + name + ": " + formatSeconds(secondsRemaining) + " remaining";
    }

    private static String formatToggleLine(String name, boolean active) {
        return (active ? TextFormatting.GREEN : TextFormatting.GRAY) + name + ": " + (active ? "ON" : "off");
    }

    /**
     * Rounds to whole seconds with Locale.ROOT so the output does not depend on the user's locale.
     * Because formatAbilityLine calls this for any value above zero, 0.3 prints as "0s remaining"
     * and 4.6 as "5s".
     */
    private static String formatSeconds(double seconds) {
        return String.format(Locale.ROOT, "%.0fs", seconds);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Only Escape is handled here; every other key goes to the superclass unchanged.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(null);
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }
}
