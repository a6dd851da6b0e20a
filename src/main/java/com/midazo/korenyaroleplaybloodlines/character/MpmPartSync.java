package com.midazo.korenyaroleplaybloodlines.character;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLLog;

import noppes.mpm.ModelData;
import noppes.mpm.ModelPartData;
import noppes.mpm.Server;
import noppes.mpm.constants.EnumAnimation;
import noppes.mpm.constants.EnumPackets;
import noppes.mpm.constants.EnumParts;

/**
 * Applies MorePlayerModels "model part" (tail/ears/etc.) and animation changes
 * to a live player - updating their {@link ModelData} and broadcasting it via
 * {@code Server.sendAssociatedData} so other players see it too.
 */
public final class MpmPartSync {

    private MpmPartSync() {}

    /**
     * Sets {@code part}'s type and pattern on {@code player} and syncs it to
     * everyone tracking them.
     *
     * <p>Wrapped in a catch-all {@link Throwable} guard so a failure is logged
     * instead of propagating to the caller.</p>
     */
    public static void applyPreset(EntityPlayerMP player, EnumParts part, int type, int pattern) {
        try {
            ModelData modelData = ModelData.get(player);
            // With no model data there is nothing to change or send, and it returns without
            // logging.
            if (modelData == null) {
                return;
            }
            ModelPartData partData = modelData.getOrCreatePart(part);
            // Narrowed to byte, so values outside -128..127 wrap around.
            partData.type = (byte) type;
            partData.pattern = (byte) pattern;
            // Stored first, then the same data is written to NBT and sent keyed by the player's
            // UUID.
            modelData.save();
            Server.sendAssociatedData(player, EnumPackets.SEND_PLAYER_DATA, new Object[]{player.func_110124_au(), modelData.writeToNBT()});
        } catch (Throwable t) {
            FMLLog.log.warn("[KorenyaRP] Could not apply MorePlayerModels preset ({}) to {}: {}", part, player.func_70005_c_(), t.toString());
        }
    }

    /** Starts or stops the tail wag animation, syncing only if it actually changes. */
    public static void setWag(EntityPlayerMP player, boolean wagging) {
        try {
            ModelData modelData = ModelData.get(player);
            if (modelData == null) {
                return;
            }
            EnumAnimation target = wagging ? EnumAnimation.WAG : EnumAnimation.NONE;
            // Returning on an unchanged animation avoids sending a packet on every call.
            if (modelData.animation == target) {
                return;
            }
            modelData.setAnimation(target);
            Server.sendAssociatedData(player, EnumPackets.SEND_PLAYER_DATA, new Object[]{player.func_110124_au(), modelData.writeToNBT()});
        } catch (Throwable t) {
            FMLLog.log.warn("[KorenyaRP] Could not set tail wag for {}: {}", player.func_70005_c_(), t.toString());
        }
    }

    /**
     * Reports what a player's current MorePlayerModels part data is set to.
     * Read-only - never modifies anything.
     */
    public static String describe(EntityPlayerMP player, EnumParts part) {
        try {
            ModelData modelData = ModelData.get(player);
            if (modelData == null) {
                return part + ": (no MorePlayerModels data)";
            }
            // Looks the part up without creating it, so a missing part is reported as not set and
            // nothing is modified.
            ModelPartData partData = modelData.getPartData(part);
            if (partData == null) {
                return part + ": (not set)";
            }
            return part + ": type=" + partData.type
                    + " pattern=" + partData.pattern
                    + " color=" + partData.color
                    + " colorPattern=" + partData.colorPattern
                    + " playerTexture=" + partData.playerTexture;
        } catch (Throwable t) {
            // Errors come back as text rather than being thrown.
            return part + ": (error reading MorePlayerModels data - " + t + ")";
        }
    }
}
