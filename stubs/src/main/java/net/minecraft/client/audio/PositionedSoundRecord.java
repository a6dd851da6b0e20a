// Stand-in for Minecraft 1.12.2 (not the real game): a sound event played once at a position.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

/**
 * Keeps a sound's location and position; category, volume and pitch are taken but dropped, unlike
 * the game's record, which stores and reports them.
 */
public class PositionedSoundRecord implements ISound {
    protected final ResourceLocation field_147664_a;
    protected final float field_147660_d, field_147661_e, field_147658_f;

    public PositionedSoundRecord(SoundEvent sound, SoundCategory category, float volume, float pitch,
                                 float x, float y, float z) {
        this(sound.func_187503_a(), category, volume, pitch, x, y, z);
    }

    public PositionedSoundRecord(ResourceLocation location, SoundCategory category, float volume, float pitch,
                                 float x, float y, float z) {
        this.field_147664_a = location;
        this.field_147660_d = x;
        this.field_147661_e = y;
        this.field_147658_f = z;
    }

    @Override public ResourceLocation func_147650_b() { return field_147664_a; }
    @Override public float func_147649_g() { return field_147660_d; }
    @Override public float func_147654_h() { return field_147661_e; }
    @Override public float func_147651_i() { return field_147658_f; }

    @Override
    public String toString() {
        return field_147664_a + "@" + field_147660_d + "," + field_147661_e + "," + field_147658_f;
    }
}
