package com.midazo.korenyaroleplaybloodlines.client.render;

import com.midazo.korenyaroleplaybloodlines.movement.MovementState;

import net.minecraft.client.model.ModelPlayer;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Manual rotations for movement modes other than plain standing upright.
 *
 * <p>Model axis convention used by the {@code field_78795_f} (pitch)
 * assignments below: negative X pitch swings a limb toward the player's
 * front (-Z), positive pitch swings it toward the back (+Z).
 */
public final class PlayerPoseHelper
{
    /**
     * Forward pitch of the swimming whole-body wrap: close to horizontal,
     * not fully flat.
     */
    private static final float SWIM_PITCH_DEGREES = 75F;

    private PlayerPoseHelper()
    {
    }

    /**
     * For upright movement states that need to overrule individual
     * bodyparts (sitting legs, climbing arm lift, ledge hang/pull-up),
     * each of those states just overwrites the specific limbs it cares
     * about.
     */
    public static void applyUprightPose(ModelPlayer model, MovementState state, float ageInTicks)
    {
        // Each case assigns only the limbs it names. Every other part keeps whatever angle the
        // model already had.
        switch (state)
        {
            case SITTING:
                applySitting(model);
                break;

            case CLINGING:
                applyClinging(model);
                break;

            case CLIMBING:
                applyClimbing(model, ageInTicks);
                break;

            case EDGE_HANG:
                applyHang(model, ageInTicks);
                break;

            case EDGE_PULLUP:
                applyPullUp(model);
                break;

            default:
                // Handled as a whole-body wrap (see getWrapTransform) or via
                // vanilla's own walk animation - nothing to overrule here.
                break;
        }
    }

    /** Legs bent 90 degrees forward, torso lowered and pitching slightly forward. */
    private static void applySitting(ModelPlayer model)
    {
        float verticalLegAngle = (float) -Math.PI / 2F;
        // -PI/2 is about -1.571 rad, a full 90 degrees toward the front by the convention above.
        model.field_178721_j.field_78795_f = verticalLegAngle;
        model.field_178722_k.field_78795_f = verticalLegAngle;
        // These offsets are added to the rest places each frame starts from (see
        // ModelPlayerKorenya).
        model.field_178721_j.field_78798_e += 4F; // Plant the feet, don't float them
        model.field_178722_k.field_78798_e += 4F;

        // Lower the upper body by 5 units so the character sits on the ground.
        model.field_78115_e.field_78797_d += 5F;
        // Head and both arms drop by the same 5 units as the body so they stay attached to it.
        model.field_78116_c.field_78797_d += 5F;
        model.field_178723_h.field_78797_d += 5F;
        model.field_178724_i.field_78797_d += 5F;

        // Slight forward lean rather than dead vertical
        model.field_78115_e.field_78795_f = 0.05F;
    }

    /**
     * Raises both arms forward-and-up, as if spread against a wall.
     */
    private static void applyClinging(ModelPlayer model)
    {
        // Absolute arm pitch, raised forward toward the wall.
        float raiseAmount = -1.4279966F;

        model.field_178723_h.field_78795_f = raiseAmount;
        model.field_178724_i.field_78795_f = raiseAmount;

        // Fixed legs, both slightly forward; vanilla's walk stride would leave
        // a foot mid-swing while the character is still and pressed against a wall
        model.field_178721_j.field_78795_f = -0.35F;
        model.field_178722_k.field_78795_f = -0.35F;

        // Slight backward lean
        model.field_78115_e.field_78795_f = -0.1F;
    }

    /** One arm reaching up at a time, legs stepping - driven by ageInTicks. */
    private static void applyClimbing(ModelPlayer model, float ageInTicks)
    {
        // Arms alternate reaching around a -PI/2 raise, legs alternate
        // stepping, all driven by ageInTicks alone.
        float reachPhase = (float) Math.sin(ageInTicks * 0.5F) * 0.6F;

        // reachPhase stays within -0.6..0.6 and repeats every 4*PI (about 12.6) ticks. At sin = 1
        // one arm is at -0.971 rad and the other at -2.171 rad.
        model.field_178723_h.field_78795_f = (-(float) Math.PI / 2F) + reachPhase;
        model.field_178724_i.field_78795_f = (-(float) Math.PI / 2F) - reachPhase;
        // The legs get opposite signs, so one steps forward while the other steps back.
        model.field_178721_j.field_78795_f = -reachPhase;
        model.field_178722_k.field_78795_f = reachPhase;
        model.field_78115_e.field_78795_f = -0.15F;
    }

    /**
     * Both arms reaching up and over the ledge, body hanging slightly limp
     * with a gentle sway.
     */
    private static void applyHang(ModelPlayer model, float ageInTicks)
    {
        // Sway stays within -0.05..0.05 rad and repeats about every 78.5 ticks (2*PI / 0.08).
        float sway = (float) Math.sin(ageInTicks * 0.08F) * 0.05F;

        // Nearly straight up overhead
        model.field_178723_h.field_78795_f = -(float) Math.PI + 0.35F;
        model.field_178724_i.field_78795_f = -(float) Math.PI + 0.35F;

        // Small horizontal splay so the arms read angled toward the ledge,
        // not stiff and parallel.
        model.field_178723_h.field_78808_h = -0.1F;
        model.field_178724_i.field_78808_h = 0.1F;

        // Gentle pendulum swing, the whole body hangs from the arms
        model.field_178721_j.field_78795_f = 0.2F + sway;
        // Legs hang 0.2 rad toward the back and swing against each other around that angle.
        model.field_178722_k.field_78795_f = 0.2F - sway;
        model.field_78115_e.field_78795_f = 0.1F;
    }

    /** Arms swept forward toward the ledge, hauling the body up over it. */
    private static void applyPullUp(ModelPlayer model)
    {
        // Swept forward and up toward the ledge top
        model.field_178723_h.field_78795_f = -1.4F;
        model.field_178724_i.field_78795_f = -1.4F;

        // Legs swung back, body leaning forward over the ledge
        model.field_178721_j.field_78795_f = 0.6F;
        model.field_178722_k.field_78795_f = 0.6F;
        model.field_78115_e.field_78795_f = 0.4F;
    }

    /**
     * @return the whole-body wrap for the plain-horizontal movement modes
     *         (crawling/lying back), or null for every other state.
     */
    public static WrapTransform getWrapTransform(MovementState state)
    {
        // Positive pitchDegrees tips forward (face down), negative tips backward. Roll is always 0
        // here.
        switch (state)
        {
            case CRAWLING:
                // Face down: tip forward 90 degrees
                return new WrapTransform(90F, 0F);

            case LYING_BACK:
                // Face up: tip backward 90 degrees
                return new WrapTransform(-90F, 0F);

            // These states are posed limb by limb in applyUprightPose, so they get no wrap.
            case SITTING:
            case EDGE_HANG:
            case EDGE_PULLUP:
            case CLIMBING:
            case CLINGING:
            default:
                return null;
        }
    }

    /**
     * @return true when the player is in water and not standing on the
     *         ground.
     */
    public static boolean isSwimming(EntityPlayer player)
    {
        // A player in water who is standing on the ground counts as not swimming.
        return player.func_70090_H() && !player.field_70122_E;
    }

    /**
     * The whole-body wrap transform for {@link #isSwimming}'s body placement:
     * pitches the body forward 75 degrees, close to horizontal.
     */
    public static WrapTransform swimWrapTransform()
    {
        // Builds a new instance on every call.
        return new WrapTransform(SWIM_PITCH_DEGREES, 0F);
    }

    /** Pitch/roll applied to every body part by the renderer in one transform stack. */
    public static final class WrapTransform
    {
        /**
         * Degrees, unlike the radian limb angles set on the model.
         */
        public final float pitchDegrees;
        public final float rollDegrees;

        public WrapTransform(float pitchDegrees, float rollDegrees)
        {
            this.pitchDegrees = pitchDegrees;
            this.rollDegrees = rollDegrees;
        }
    }
}
