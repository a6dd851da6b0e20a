/*
 * Client-side handler that runs whenever a sound is about to play and cancels it when it comes
 * from the "dsurround" namespace and starts near a player whose character is of race MEIFWA. The
 * event handler filters by namespace, then asks the helper to scan every player in the loaded
 * client world.
 */
package com.midazo.korenyaroleplaybloodlines.race.integration;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Silences Dynamic Surroundings sounds whose origin lies within 1.5 blocks
 * of any player in the client world who has a Meifwa character.
 */
public final class DynamicSurroundingsFootstepGuard {

    private static final String DYNAMIC_SURROUNDINGS_NAMESPACE = "dsurround";
    private static final double MATCH_RADIUS = 1.5D;
    /**
     * Comparing squared distances avoids a square root; 1.5 squared gives 2.25.
     */
    private static final double MATCH_RADIUS_SQ = MATCH_RADIUS * MATCH_RADIUS;

    @SubscribeEvent
    public void onPlaySound(PlaySoundEvent event) {
        ISound sound = event.getSound();
        if (sound == null) return;
        ResourceLocation location = sound.func_147650_b();
        if (location == null || !DYNAMIC_SURROUNDINGS_NAMESPACE.equals(location.func_110624_b())) return;

        if (isNearAnyStealthyMeifwa(sound.func_147649_g(), sound.func_147654_h(), sound.func_147651_i())) {
            // A null result sound stops this sound from playing.
            event.setResultSound(null);
        }
    }

    private static boolean isNearAnyStealthyMeifwa(double x, double y, double z) {
        WorldClient world = Minecraft.func_71410_x().field_71441_e;
        // With no client world loaded, nothing is silenced.
        if (world == null) return false;

        for (EntityPlayer player : world.field_73010_i) {
            ICharacterData data = CapabilityCharacterData.get(player);
            // Players with no capability data or no character are skipped.
            if (data == null || !data.hasCharacter()) continue;
            if (data.getRace() != Race.MEIFWA) continue;

            double dx = player.field_70165_t - x;
            double dy = player.field_70163_u - y;
            double dz = player.field_70161_v - z;
            // The bound is inclusive: offsets (1, 1, 0.5) sum to 2.25 and match, while (1.5, 0.1,
            // 0) sum to 2.26 and do not.
            if (dx * dx + dy * dy + dz * dz <= MATCH_RADIUS_SQ) return true;
        }
        return false;
    }
}
