// Stand-in for Forge 1.12.2 (not the real Forge): a sound is about to play; a null result sound plays nothing.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.audio.ISound;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlaySoundEvent extends Event {
    private final ISound sound;
    private final String name;
    private ISound result;

    public PlaySoundEvent(ISound sound) {
        this.sound = sound;
        this.name = sound.func_147650_b() == null ? null : sound.func_147650_b().func_110623_a();
        this.result = sound;
    }

    public ISound getSound() { return sound; }

    public String getName() { return name; }

    public ISound getResultSound() { return result; }

    public void setResultSound(ISound result) { this.result = result; }
}
