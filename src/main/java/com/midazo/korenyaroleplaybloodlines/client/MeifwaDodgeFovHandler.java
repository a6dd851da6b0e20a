/*
 * Gives a short field-of-view narrowing and a sound on the client for a Meif'wa dodge. trigger
 * starts a 12-step countdown and plays the sound at the player. Each FOV update event then counts
 * down by one and narrows the view by an amount that shrinks with the remaining count. A second
 * trigger restarts the countdown from the full 12.
 */
package com.midazo.korenyaroleplaybloodlines.client;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class MeifwaDodgeFovHandler {
    private static final int DURATION_TICKS = 12;
    private static final float MAX_NARROWING = 0.12F;
    /**
     * Shared static counter, so only one dodge effect runs at a time.
     */
    private static int remainingTicks = 0;

    public static void trigger() {
        remainingTicks = DURATION_TICKS;
        // Play a short sound for the dodge.
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        if (player != null && mc.field_71441_e != null) {
            // The sound is played only in the local world, at volume 0.4 and pitch 1.6, and only
            // when both the player and the world exist.
            mc.field_71441_e.func_184148_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    SoundEvents.field_187534_aX,
                    SoundCategory.PLAYERS, 0.4F, 1.6F);
        }
    }

    @SubscribeEvent
    public void onFovUpdate(FOVUpdateEvent event) {
        if (remainingTicks <= 0) {
            return;
        }
        remainingTicks--;
        // After the first event the count is 11, so progress is about 0.917 and the view narrows
        // by about 0.11. On the last event the count is 0, so the narrowing is 0 and the view is
        // back to normal.
        float progress = (float) remainingTicks / (float) DURATION_TICKS;
        // Briefly narrow the field of view, easing back to normal.
        event.setNewfov(event.getFov() - (MAX_NARROWING * progress));
    }
}
