package com.midazo.korenyaroleplaybloodlines.client.render;

import com.midazo.korenyaroleplaybloodlines.race.Race;

import net.minecraft.entity.player.EntityPlayer;

/**
 * One optional 3D model feature, drawn on top of the base
 * {@link ModelPlayerKorenya} after it has been sized and posed.
 */
public interface IRaceModelFeature
{
    /** Whether this feature applies to the given race. */
    boolean appliesTo(Race race);

    /**
     * Called inside the model's sized and posed matrix; scaleFactor is the one the model's own
     * parts render with.
     */
    void render(ModelPlayerKorenya model, EntityPlayer player, float ageInTicks, float scaleFactor);
}
