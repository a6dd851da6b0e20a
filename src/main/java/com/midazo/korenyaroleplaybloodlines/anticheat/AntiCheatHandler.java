package com.midazo.korenyaroleplaybloodlines.anticheat;

import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.movement.CapabilityPlayerMovement;
import com.midazo.korenyaroleplaybloodlines.movement.IPlayerMovementState;
import com.midazo.korenyaroleplaybloodlines.movement.MovementState;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.paulf.wings.server.flight.Flight;
import me.paulf.wings.server.flight.Flights;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Server-side anti-cheat checks: movement speed, flight, reach, killaura and x-ray mining patterns.
 * Every handler re-checks {@link KorenyaConfig#antiCheatEnabled} and the relevant
 * {@code KorenyaConfig.antiCheat*} sub-toggle on every event, so turning an individual check off
 * takes effect immediately.
 */
public final class AntiCheatHandler {

    // -----------------------------------------------------------------------
    // Shared exemptions
    // -----------------------------------------------------------------------

    /**
     * Players who are allowed to exceed the normal walk/sprint speed ceiling or stay airborne without
     * falling: creative/spectator mode, riding an entity, in water/lava, climbing a ladder/vine,
     * gliding with an elytra, under Levitation, confirmed flying via Wings' own flight tracking, or
     * held on a wall or ledge by one of the mod's movement states (clinging, climbing, hanging,
     * pulling up). Both {@link #onPlayerTick} checks share this one definition.
     */
    private static boolean isSpeedOrFlightExempt(EntityPlayer player) {
        if (player.func_175149_v() || player.field_71075_bZ.field_75098_d) {
            return true;
        }
        if (player.func_184187_bx() != null) {
            return true;
        }
        if (player.func_70090_H() || player.func_180799_ab()) {
            return true;
        }
        if (player.func_70617_f_()) {
            return true;
        }
        if (player.func_184613_cA()) {
            return true;
        }
        if (player.func_70644_a(MobEffects.field_188424_y)) {
            return true;
        }
        IPlayerMovementState movement = CapabilityPlayerMovement.get(player);
        MovementState state = movement == null ? MovementState.NONE : movement.getState();
        if (state == MovementState.CLINGING || state == MovementState.CLIMBING || state.isLockedTransition()) {
            return true;
        }
        return isFlyingViaWings(player);
    }

    /**
     * Checks Wings' flight-tracking registry directly; any failure (e.g. Wings not present) counts as
     * not flying.
     */
    private static boolean isFlyingViaWings(EntityPlayer player) {
        try {
            Flight flight = Flights.get(player);
            return flight != null && flight.isFlying();
        } catch (Throwable t) {
            return false;
        }
    }

    // -----------------------------------------------------------------------
    // Movement speed + air-time (flight) checks
    // -----------------------------------------------------------------------

    /**
     * Factor applied to the player's movement-speed attribute to get the allowed horizontal distance
     * per tick (before {@link KorenyaConfig#antiCheatSpeedMultiplier}). Deriving it from the attribute
     * keeps the check in step with anything that modifies that attribute.
     */
    private static final double ATTRIBUTE_TO_SPRINT_BLOCKS_PER_TICK = 3.0;

    /**
     * A single horizontal jump larger than this in one tick is treated as a teleport and resets the
     * speed streak instead of counting toward it.
     */
    private static final double TELEPORT_JUMP_BLOCKS = 10.0;

    private static final Map<UUID, Vec3d> LAST_POS = new ConcurrentHashMap<UUID, Vec3d>();
    private static final Map<UUID, Integer> SPEED_STREAK = new ConcurrentHashMap<UUID, Integer>();
    private static final Map<UUID, Integer> AIRBORNE_STREAK = new ConcurrentHashMap<UUID, Integer>();

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Handles only the END phase, so each player is checked once per tick.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) return;
        if (!(event.player instanceof EntityPlayerMP)) return;
        if (!KorenyaConfig.antiCheatEnabled) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        UUID uuid = player.func_110124_au();
        // Computed once so both checks agree on exemption for the same tick.
        boolean exempt = isSpeedOrFlightExempt(player);

        // --- Speed ---
        if (KorenyaConfig.antiCheatSpeedCheckEnabled) {
            Vec3d pos = new Vec3d(player.field_70165_t, player.field_70163_u, player.field_70161_v);
            // The position is stored on every tick, including exempt and teleport ticks, so the
            // next comparison is always against exactly one tick earlier. A null result means this
            // is the player's first tick since login.
            Vec3d last = LAST_POS.put(uuid, pos);
            if (last == null || exempt) {
                SPEED_STREAK.put(uuid, 0);
            } else {
                // Only horizontal displacement is checked; vertical movement (falls, bounces) is ignored.
                double dx = pos.field_72450_a - last.field_72450_a;
                double dz = pos.field_72449_c - last.field_72449_c;
                double horizontal = Math.sqrt(dx * dx + dz * dz);
                if (horizontal > TELEPORT_JUMP_BLOCKS) {
                    // A teleport is not a speed hack - reset rather than count it.
                    SPEED_STREAK.put(uuid, 0);
                } else {
                    double attr = player.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
                    // Example: attribute 0.13 with a multiplier of 1.5 allows 0.13 × 3.0 × 1.5 =
                    // 0.585 blocks per tick.
                    double allowed = attr * ATTRIBUTE_TO_SPRINT_BLOCKS_PER_TICK * KorenyaConfig.antiCheatSpeedMultiplier;
                    // A fast tick adds 1 and a normal tick removes 1, floored at 0. Short bursts
                    // therefore still build up. With a threshold of 5, the ticks fast, fast, slow,
                    // fast, fast, fast give streaks 1, 2, 1, 2, 3, 4.
                    int streak = SPEED_STREAK.containsKey(uuid) ? SPEED_STREAK.get(uuid) : 0;
                    if (horizontal > allowed) {
                        streak++;
                        if (streak >= KorenyaConfig.antiCheatSpeedViolationTicks) {
                            // The streak is reset before punishing so a player who stays connected
                            // starts from zero. The return also skips the flight check, so one
                            // tick records at most one violation.
                            SPEED_STREAK.put(uuid, 0);
                            AntiCheatStrikeManager.recordViolationAndPunish(player, "speed hacking",
                                    String.format("moved %.2f blocks/tick, ~%.2f allowed", horizontal, allowed));
                            return;
                        }
                    } else {
                        streak = Math.max(0, streak - 1);
                    }
                    SPEED_STREAK.put(uuid, streak);
                }
            }
        }

        // --- Flight (sustained airborne with no fall) ---
        if (KorenyaConfig.antiCheatFlyCheckEnabled) {
            if (exempt || player.field_70122_E) {
                AIRBORNE_STREAK.put(uuid, 0);
            } else {
                double vy = player.field_70181_x;
                int streak = AIRBORNE_STREAK.containsKey(uuid) ? AIRBORNE_STREAK.get(uuid) : 0;
                // Count consecutive airborne ticks without meaningful downward velocity.
                if (vy >= -0.05) {
                    streak++;
                    // The check trips on the tick the streak reaches the configured value. A
                    // setting of 1 or less trips on the first airborne tick that isn't falling.
                    if (streak >= KorenyaConfig.antiCheatFlyMaxAirborneTicks) {
                        AIRBORNE_STREAK.put(uuid, 0);
                        AntiCheatStrikeManager.recordViolationAndPunish(player, "fly hacking",
                                String.format("airborne without falling for %d ticks", streak));
                        return;
                    }
                } else {
                    streak = 0;
                }
                AIRBORNE_STREAK.put(uuid, streak);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Runs even when anti-cheat is disabled, so no per-player state outlives a session. Any
        // new per-player map must also be cleared here.
        UUID uuid = event.player.func_110124_au();
        LAST_POS.remove(uuid);
        SPEED_STREAK.remove(uuid);
        AIRBORNE_STREAK.remove(uuid);
        ATTACK_TIMESTAMPS.remove(uuid);
        XRAY_SAMPLES.remove(uuid);
    }

    // -----------------------------------------------------------------------
    // Reach + killaura
    // -----------------------------------------------------------------------

    private static final Map<UUID, Deque<Long>> ATTACK_TIMESTAMPS = new ConcurrentHashMap<UUID, Deque<Long>>();

    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        if (!KorenyaConfig.antiCheatEnabled) return;
        EntityPlayer playerRaw = event.getEntityPlayer();
        if (!(playerRaw instanceof EntityPlayerMP) || playerRaw.field_70170_p.field_72995_K) return;
        EntityPlayerMP player = (EntityPlayerMP) playerRaw;
        Entity target = event.getTarget();

        if (KorenyaConfig.antiCheatReachCheckEnabled) {
            // Distance from the player's eyes to the center of the target's bounding box.
            double distance = player.func_174824_e(1.0F).func_72438_d(centerOf(target));
            // The hit is cancelled before punishing, so its damage is never applied. Distance is
            // measured to the target's center, not its nearest edge, so large targets read farther
            // away than their surface.
            if (distance > KorenyaConfig.antiCheatReachMaxBlocks) {
                event.setCanceled(true);
                AntiCheatStrikeManager.recordViolationAndPunish(player, "reach hacking",
                        String.format("hit from %.2f blocks", distance));
                return;
            }
        }

        if (KorenyaConfig.antiCheatKillauraCheckEnabled) {
            UUID uuid = player.func_110124_au();
            long now = System.currentTimeMillis();
            Deque<Long> timestamps = ATTACK_TIMESTAMPS.get(uuid);
            if (timestamps == null) {
                timestamps = new ArrayDeque<Long>();
                ATTACK_TIMESTAMPS.put(uuid, timestamps);
            }
            // The new attack is added first and then old ones are trimmed. What remains is every
            // attack within the last 1000 ms, this one included. An attack exactly 1000 ms old is
            // kept.
            timestamps.addLast(now);
            while (!timestamps.isEmpty() && now - timestamps.peekFirst() > 1000L) {
                timestamps.pollFirst();
            }
            // The limit is strict: with a maximum of 10, the 11th attack inside one second fires.
            if (timestamps.size() > KorenyaConfig.antiCheatKillauraMaxAttacksPerSecond) {
                // Clearing on fire keeps a single spike from being counted again before the
                // sliding window above shrinks back down.
                timestamps.clear();
                event.setCanceled(true);
                AntiCheatStrikeManager.recordViolationAndPunish(player, "killaura (attack rate)",
                        "sustained attack rate above " + KorenyaConfig.antiCheatKillauraMaxAttacksPerSecond
                                + "/sec");
                return;
            }

            // Runs only after the rate check passes. Cancelling the hit is the only effect besides
            // the strike.
            if (!hasLineOfSight(player, target)) {
                event.setCanceled(true);
                AntiCheatStrikeManager.recordViolationAndPunish(player, "killaura (no line of sight)",
                        "attacked through a solid block");
            }
        }
    }

    /**
     * Returns the midpoint of the bounding box's min and max on each axis.
     */
    private static Vec3d centerOf(Entity entity) {
        AxisAlignedBB box = entity.func_174813_aQ();
        return new Vec3d((box.field_72340_a + box.field_72336_d) / 2.0,
                (box.field_72338_b + box.field_72337_e) / 2.0, (box.field_72339_c + box.field_72334_f) / 2.0);
    }

    /**
     * Eye-to-entity-center ray cast through the world's blocks - a block hit before the target's
     * center means something solid is in between.
     */
    private static boolean hasLineOfSight(EntityPlayerMP player, Entity target) {
        Vec3d eye = player.func_174824_e(1.0F);
        Vec3d targetCenter = centerOf(target);
        RayTraceResult result = player.field_70170_p.func_147447_a(eye, targetCenter, false, true, false);
        // A null result or a non-block hit both count as a clear view.
        return result == null || result.field_72313_a != RayTraceResult.Type.BLOCK;
    }

    // -----------------------------------------------------------------------
    // X-ray (ore-through-walls mining pattern)
    // -----------------------------------------------------------------------

    private static final Set<Block> VALUABLE_ORE_BLOCKS = buildValuableOreSet();

    /**
     * Only these blocks can make a break count as blind. All other blocks are recorded as
     * non-blind samples.
     */
    private static Set<Block> buildValuableOreSet() {
        Set<Block> set = new HashSet<Block>();
        set.add(Blocks.field_150482_ag); // diamond_ore
        set.add(Blocks.field_150412_bA); // emerald_ore
        return set;
    }

    private static final Map<UUID, Deque<Boolean>> XRAY_SAMPLES = new ConcurrentHashMap<UUID, Deque<Boolean>>();

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!KorenyaConfig.antiCheatEnabled || !KorenyaConfig.antiCheatXrayCheckEnabled) {
            return;
        }
        EntityPlayer playerRaw = event.getPlayer();
        if (!(playerRaw instanceof EntityPlayerMP) || playerRaw.field_70170_p.field_72995_K) return;
        EntityPlayerMP player = (EntityPlayerMP) playerRaw;
        if (player.field_71075_bZ.field_75098_d) return; // creative-mode breaks aren't mining at all

        Block broken = event.getState().func_177230_c();
        boolean isValuable = VALUABLE_ORE_BLOCKS.contains(broken);
        // Non-valuable breaks are still recorded as false, so ordinary mining dilutes the blind
        // ratio.
        boolean blind = isValuable && !hasExposedFace(event.getWorld(), event.getPos());

        UUID uuid = player.func_110124_au();
        Deque<Boolean> samples = XRAY_SAMPLES.get(uuid);
        if (samples == null) {
            samples = new ArrayDeque<Boolean>();
            XRAY_SAMPLES.put(uuid, samples);
        }
        samples.addLast(blind);
        // Clamped to at least 1 so a zero or negative setting still keeps a window. If the setting
        // is lowered, the deque is trimmed on the next break.
        int sampleSize = Math.max(1, KorenyaConfig.antiCheatXraySampleSize);
        while (samples.size() > sampleSize) {
            samples.pollFirst();
        }
        // The ratio is evaluated only on a blind break with a full window. Example: size 20 and
        // ratio 0.3 fire when 6 of the last 20 breaks were blind.
        if (!blind || samples.size() < sampleSize) return;

        long blindCount = 0;
        for (boolean b : samples) {
            if (b) blindCount++;
        }
        double ratio = (double) blindCount / samples.size();
        if (ratio >= KorenyaConfig.antiCheatXrayBlindOreRatio) {
            // Cleared so the next verdict needs a completely new full window.
            samples.clear();
            AntiCheatStrikeManager.recordViolationAndPunish(player, "x-ray mining pattern",
                    String.format("%d/%d recent breaks were unexposed valuable ore", blindCount, sampleSize));
        }
    }

    /**
     * "Exposed" here means at least one of the six face-adjacent blocks is air - not a true
     * visibility check. The aggregated ratio above, never a single break, decides a violation.
     */
    private static boolean hasExposedFace(World world, BlockPos pos) {
        for (EnumFacing facing : EnumFacing.values()) {
            if (world.func_175623_d(pos.func_177972_a(facing))) {
                return true;
            }
        }
        return false;
    }
}
