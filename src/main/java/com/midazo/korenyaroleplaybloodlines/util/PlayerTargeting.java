package com.midazo.korenyaroleplaybloodlines.util;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

/**
 * Shared player-targeting helpers used by any ability that needs to know
 * "who is this player currently looking at?"
 */
public final class PlayerTargeting {

    private PlayerTargeting() {}

    /**
     * Finds the nearest OTHER player that {@code looker} is directly crosshairing
     * within {@code range} blocks.
     *
     * @return the targeted {@link EntityPlayerMP}, or {@code null} if nobody is hit.
     */
    public static EntityPlayerMP findTargetedPlayer(EntityPlayerMP looker, double range) {
        Vec3d eyePos = looker.func_174824_e(1.0f);
        Vec3d lookVec = looker.func_70676_i(1.0f);
        // The look vector is unit length, so endPos lies exactly range blocks ahead; range 5 ends
        // 5 blocks from the eyes.
        Vec3d endPos = eyePos.func_72441_c(
                lookVec.field_72450_a * range,
                lookVec.field_72448_b * range,
                lookVec.field_72449_c * range);

        EntityPlayerMP closest = null;
        double closestDistSq = Double.MAX_VALUE;

        // The looker's box grown by range on every side holds every entity the ray could reach;
        // the ray test below decides which ones count.
        List<EntityPlayer> nearby = looker.field_70170_p.func_72872_a(
                EntityPlayer.class,
                looker.func_174813_aQ().func_186662_g(range));

        for (EntityPlayer candidate : nearby) {
            // Skips the looker and any player entity that is not a server-side player.
            if (candidate == looker || !(candidate instanceof EntityPlayerMP)) continue;

            // Each box is inflated by 0.3 on all sides so slightly off-centre aim still hits.
            RayTraceResult hit = candidate.func_174813_aQ().func_186662_g(0.3)
                    .func_72327_a(eyePos, endPos);
            if (hit == null) continue;

            // Ranks by distance to the entry point on the inflated box; strict less-than keeps the
            // first one found on a tie.
            double distSq = eyePos.func_72436_e(hit.field_72307_f);
            if (distSq < closestDistSq) {
                closestDistSq = distSq;
                closest = (EntityPlayerMP) candidate;
            }
        }

        return closest;
    }

    /**
     * Finds the nearest alive, non-undead {@link EntityLivingBase} (mob or player,
     * excluding {@code looker}) that {@code looker} is crosshairing within
     * {@code range} blocks.
     *
     * Does NOT filter pets/passives — callers decide what to do with the result.
     *
     * @return the targeted {@link EntityLivingBase}, or {@code null} if nothing is hit.
     */
    public static EntityLivingBase findTargetedLivingEntity(EntityPlayerMP looker, double range) {
        Vec3d eyePos = looker.func_174824_e(1.0f);
        Vec3d lookVec = looker.func_70676_i(1.0f);
        Vec3d endPos = eyePos.func_72441_c(
                lookVec.field_72450_a * range,
                lookVec.field_72448_b * range,
                lookVec.field_72449_c * range);

        EntityLivingBase closest = null;
        double closestDistSq = Double.MAX_VALUE;

        List<EntityLivingBase> nearby = looker.field_70170_p.func_72872_a(
                EntityLivingBase.class,
                looker.func_174813_aQ().func_186662_g(range));

        for (EntityLivingBase candidate : nearby) {
            // Dead and undead entities are never returned.
            if (candidate == looker || !candidate.func_70089_S() || candidate.func_70662_br()) continue;

            RayTraceResult hit = candidate.func_174813_aQ().func_186662_g(0.3)
                    .func_72327_a(eyePos, endPos);
            if (hit == null) continue;

            double distSq = eyePos.func_72436_e(hit.field_72307_f);
            if (distSq < closestDistSq) {
                closestDistSq = distSq;
                closest = candidate;
            }
        }

        return closest;
    }
}
