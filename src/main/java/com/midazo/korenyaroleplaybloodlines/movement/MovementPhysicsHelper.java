/*
 * Resizes the player's collision box to fit the movement state and a size scale. applySize takes
 * the width from the scale and the height from the scale times a per-state ratio. It calls
 * Entity's size method through reflection only when either dimension differs by more than 0.001.
 * Once a reflection lookup has failed, every later resize is silently skipped.
 */
package com.midazo.korenyaroleplaybloodlines.movement;

import java.lang.reflect.Method;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public final class MovementPhysicsHelper {

    private static final float BASE_WIDTH = 0.6F;
    private static final float BASE_HEIGHT = 1.8F;
    private static final float MIN_DIMENSION = 0.1F;

    private static Method setSizeMethod;
    private static boolean setSizeReflectionFailed;

    private MovementPhysicsHelper() {
    }

    public static void applySize(EntityPlayer player, float sizeScale, MovementState state) {
        // Scales at or below 0.01 fall back to 1.0, so a scale of 0 gives width 0.6 and standing
        // height 1.8. Sitting at scale 1 gives a height of 1.8 * 0.6 = 1.08, and both sizes are
        // floored at 0.1.
        float effectiveScale = sizeScale > 0.01F ? sizeScale : 1.0F;
        float heightRatio = heightRatioFor(state);

        float width = Math.max(MIN_DIMENSION, BASE_WIDTH * effectiveScale);
        float height = Math.max(MIN_DIMENSION, BASE_HEIGHT * effectiveScale * heightRatio);

        // Skipping near-equal sizes avoids a reflective call when nothing would change.
        if (Math.abs(player.field_70130_N - width) > 1.0E-3F || Math.abs(player.field_70131_O - height) > 1.0E-3F) {
            invokeSetSize(player, width, height);
        }
    }

    private static void invokeSetSize(EntityPlayer player, float width, float height) {
        if (setSizeReflectionFailed) {
            return;
        }
        try {
            // The method is looked up once and cached in a static field. Any reflective failure
            // sets the flag, so the lookup is never retried and no error reaches the caller.
            if (setSizeMethod == null) {
                setSizeMethod = Entity.class.getDeclaredMethod("func_70105_a", float.class, float.class);
                setSizeMethod.setAccessible(true);
            }
            setSizeMethod.invoke(player, width, height);
        } catch (ReflectiveOperationException e) {
            setSizeReflectionFailed = true;
        }
    }

    private static float heightRatioFor(MovementState state) {
        switch (state) {
            case SITTING:
                return 0.60F;
            case CRAWLING:
            case LYING_BACK:
                return 0.35F;
            default:
                return 1.0F;
        }
    }
}
