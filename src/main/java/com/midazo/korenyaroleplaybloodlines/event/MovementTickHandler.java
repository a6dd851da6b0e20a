/*
 * Runs on the server once per player tick to keep a player's size and special movement state in
 * step. Each tick it rescales the player from the character's growth data, then, while a state
 * other than NONE is active, increments the state's tick counter and applies that state's motion
 * and position rules. Leaving a state always goes through MovementStateManager. Jump events are
 * cancelled or turned into ledge grabs while a state is active, and fall events are cancelled for
 * the whole time a state is active.
 */
package com.midazo.korenyaroleplaybloodlines.event;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.GrowthCalculator;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.movement.CapabilityPlayerMovement;
import com.midazo.korenyaroleplaybloodlines.movement.EdgeGrabHandler;
import com.midazo.korenyaroleplaybloodlines.movement.IPlayerMovementState;
import com.midazo.korenyaroleplaybloodlines.movement.MovementPhysicsHelper;
import com.midazo.korenyaroleplaybloodlines.movement.MovementState;
import com.midazo.korenyaroleplaybloodlines.movement.MovementStateManager;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Server-side per-tick movement state machine, plus jump and fall-damage handling while a
 * movement state is active. State transitions go through {@link MovementStateManager}.
 */
public class MovementTickHandler {

    /**
     * Share of the pull-up spent rising straight up before sliding onto the ledge; with a 10-tick
     * pull-up, tick 3 gives rise 0.5 and slide 0, while tick 8 gives progress 0.8, rise 1 and
     * slide (0.8-0.6)/0.4 = 0.5.
     */
    private static final float RISE_PHASE_FRACTION = 0.6F;

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each tick's work runs once, after the player's own
        // update for that tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        EntityPlayer player = event.player;
        // Movement state is changed only by the server; client-side player copies are skipped.
        if (player.field_70170_p.field_72995_K || !(player instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP playerMP = (EntityPlayerMP) player;
        IPlayerMovementState data = CapabilityPlayerMovement.get(player);
        if (data == null) {
            return;
        }
        MovementState state = data.getState();

        ICharacterData characterData = CapabilityCharacterData.get(player);
        // Size is applied before the NONE check, so growth changes reach every player each tick;
        // without character data the normal scale of 1.0 is used.
        float sizeScale = characterData != null
                ? GrowthCalculator.computeSizeScale(characterData.getRace(), characterData.getSex(), characterData.getAge())
                : 1.0F;
        MovementPhysicsHelper.applySize(player, sizeScale, state);

        if (state == MovementState.NONE) {
            return;
        }

        // The counter is bumped before the state logic runs, so a state's first handled tick sees
        // 1; applyPullUp derives its animation progress from this count.
        data.setStateTicks(data.getStateTicks() + 1);

        switch (state) {
            case SITTING:
            case LYING_BACK:
                lockMotion(player);
                break;
            case CRAWLING:
                limitVerticalMotion(player);
                break;
            case CLINGING:
                applyCling(playerMP, data);
                break;
            case CLIMBING:
                applyClimb(playerMP, data);
                break;
            case EDGE_HANG:
                applyHang(playerMP, data);
                break;
            case EDGE_PULLUP:
                applyPullUp(playerMP, data);
                break;
            default:
                break;
        }

        // Sneaking while clinging to a wall or hanging from a ledge cancels back to a normal upright
        // state. While climbing, sneaking climbs down instead (see applyClimb).
        if (player.func_70093_af() && (state == MovementState.CLINGING || state == MovementState.EDGE_HANG)) {
            MovementStateManager.setState(playerMP, data, MovementState.NONE);
        }
    }

    /**
     * While any movement state is active, a jump has its vertical motion zeroed. Otherwise, if a
     * ledge is found, the jump is converted into an edge grab.
     */
    @SubscribeEvent
    public void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP player = (EntityPlayerMP) event.getEntityLiving();
        if (player.field_70170_p.field_72995_K) {
            return;
        }
        IPlayerMovementState data = CapabilityPlayerMovement.get(player);
        if (data == null) {
            return;
        }
        MovementState state = data.getState();
        if (state != MovementState.NONE) {
            // Zeroing vertical motion removes the jump's lift while sitting, hanging or in any
            // other state.
            player.field_70181_x = 0.0;
            return;
        }
        // A jump with no state active is checked for a reachable ledge; with no ledge the jump
        // proceeds normally.
        EdgeGrabHandler.LedgeResult ledge = EdgeGrabHandler.findLedge(player);
        if (ledge != null) {
            player.field_70181_x = 0.0;
            MovementStateManager.grabLedge(player, data, ledge);
        }
    }

    /** Any active movement state fully negates falls. */
    @SubscribeEvent
    public void onLivingFall(LivingFallEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP player = (EntityPlayerMP) event.getEntityLiving();
        IPlayerMovementState data = CapabilityPlayerMovement.get(player);
        if (data != null && data.getState() != MovementState.NONE) {
            // Cancelling the event means no fall damage is dealt while any state is active.
            event.setCanceled(true);
        }
    }

    private static void lockMotion(EntityPlayer player) {
        player.field_70159_w = 0.0;
        player.field_70179_y = 0.0;
        // Horizontal motion is stopped and upward motion removed, but downward motion is kept, so
        // a seated player still settles onto the ground.
        if (player.field_70181_x > 0) {
            player.field_70181_x = 0.0;
        }
        // Fall distance is reset every tick so a later landing cannot hurt based on height built
        // up while locked.
        player.field_70143_R = 0.0F;
    }

    /** Caps upward velocity while crawling. */
    private static void limitVerticalMotion(EntityPlayer player) {
        // A jump's upward velocity of, for example, 0.42 is cut to 0.1, so the crawling player
        // barely leaves the ground.
        if (player.field_70181_x > 0.1) {
            player.field_70181_x = 0.1;
        }
        player.field_70143_R = 0.0F;
    }

    /**
     * A wall that has disappeared ends the cling at once; otherwise the player is frozen in place
     * and turned to the angle opposite the stored facing.
     */
    private static void applyCling(EntityPlayerMP player, IPlayerMovementState data) {
        if (!MovementStateManager.isWallStillPresent(player, data)) {
            MovementStateManager.setState(player, data, MovementState.NONE);
            return;
        }
        player.field_70159_w = 0.0;
        player.field_70181_x = 0.0;
        player.field_70179_y = 0.0;
        player.field_70143_R = 0.0F;
        player.field_70177_z = data.getFacing().func_176734_d().func_185119_l();
    }

    private static void applyClimb(EntityPlayerMP player, IPlayerMovementState data) {
        if (!MovementStateManager.isWallStillPresent(player, data)) {
            MovementStateManager.setState(player, data, MovementState.NONE);
            return;
        }
        player.field_70143_R = 0.0F;
        player.field_70177_z = data.getFacing().func_176734_d().func_185119_l();
        // Sneaking climbs down at this speed, any horizontal input above 0.001 climbs up, and no
        // input holds position; horizontal motion is then cleared, so pushing toward the wall
        // drives the climb without sideways drift.
        double climbSpeed = 0.11;
        if (player.func_70093_af()) {
            player.field_70181_x = -climbSpeed;
        } else if (Math.abs(player.field_70159_w) > 0.001 || Math.abs(player.field_70179_y) > 0.001) {
            player.field_70181_x = climbSpeed;
        } else {
            player.field_70181_x = 0.0;
        }
        player.field_70159_w = 0.0;
        player.field_70179_y = 0.0;
    }

    private static void applyHang(EntityPlayerMP player, IPlayerMovementState data) {
        Vec3d hangPos = data.getHangPos();
        if (hangPos == null) {
            MovementStateManager.setState(player, data, MovementState.NONE);
            return;
        }
        player.field_70159_w = 0.0;
        player.field_70181_x = 0.0;
        player.field_70179_y = 0.0;
        player.field_70143_R = 0.0F;
        // Faces the ledge's wall, as set when it was grabbed.
        player.field_70177_z = data.getFacing().func_185119_l();
        // The player is teleported back only when the squared distance exceeds 0.02, about 0.14
        // blocks, so small drift does not force a position update every tick.
        if (player.func_70092_e(hangPos.field_72450_a, hangPos.field_72448_b, hangPos.field_72449_c) > 0.02) {
            player.func_70634_a(hangPos.field_72450_a, hangPos.field_72448_b, hangPos.field_72449_c);
        }
    }

    private static void applyPullUp(EntityPlayerMP player, IPlayerMovementState data) {
        Vec3d hangPos = data.getHangPos();
        Vec3d standPos = data.getStandPos();
        // Both positions are needed for the interpolation; if either is missing the pull-up is
        // abandoned.
        if (hangPos == null || standPos == null) {
            MovementStateManager.setState(player, data, MovementState.NONE);
            return;
        }
        int duration = MovementStateManager.getPullUpDuration();
        // Progress is clamped at 1, so ticks past the duration cannot overshoot the stand
        // position.
        float progress = Math.min(1.0F, (float) data.getStateTicks() / (float) duration);
        float riseProgress = Math.min(1.0F, progress / RISE_PHASE_FRACTION);
        float slideProgress = Math.max(0.0F, (progress - RISE_PHASE_FRACTION) / (1.0F - RISE_PHASE_FRACTION));
        // Horizontal coordinates follow slideProgress and the height follows riseProgress, giving
        // a rise first and a forward slide afterwards.
        double x = hangPos.field_72450_a + (standPos.field_72450_a - hangPos.field_72450_a) * slideProgress;
        double y = hangPos.field_72448_b + (standPos.field_72448_b - hangPos.field_72448_b) * riseProgress;
        double z = hangPos.field_72449_c + (standPos.field_72449_c - hangPos.field_72449_c) * slideProgress;
        player.field_70159_w = 0.0;
        player.field_70181_x = 0.0;
        player.field_70179_y = 0.0;
        player.field_70143_R = 0.0F;
        player.func_70634_a(x, y, z);
        // Once the duration is reached the state returns to NONE and the player is placed exactly
        // at the stand position.
        if (data.getStateTicks() >= duration) {
            MovementStateManager.setState(player, data, MovementState.NONE);
            player.func_70634_a(standPos.field_72450_a, standPos.field_72448_b, standPos.field_72449_c);
        }
    }
}
