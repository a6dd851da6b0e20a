// Stand-in for Minecraft 1.12.2 (not the real game): posts PlaySoundEvent for each sound and keeps the sounds
// that would be heard (nothing is played).
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundHandler {
    /** Every sound that got through PlaySoundEvent (stand-in only). */
    public final List<ISound> standinPlayed = new ArrayList<ISound>();

    public void func_147682_a(ISound sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        ISound result = event.getResultSound();
        if (result != null) {
            standinPlayed.add(result);
        }
    }
}
