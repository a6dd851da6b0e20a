// Stand-in for Minecraft 1.12.2 (not the real game): a sound to be played at a position.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public interface ISound {
    ResourceLocation func_147650_b();

    float func_147649_g();

    float func_147654_h();

    float func_147651_i();
}
