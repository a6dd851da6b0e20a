package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.race.Race;

import net.minecraft.entity.player.EntityPlayerMP;

import noppes.mpm.constants.EnumParts;

/**
 * MorePlayerModels part-type IDs for Korenya's two custom race models,
 * named here once instead of appearing as magic numbers at call sites.
 */
public final class MpmModelPresets {

    /** Tail type applied to werewolves. */
    private static final int WEREWOLF_TAIL_TYPE = 7;

    /** Tail type applied to Meifwa. */
    private static final int MEIFWA_TAIL_TYPE = 5;

    /** Ear type applied to both races. */
    private static final int NORMAL_EARS_TYPE = 0;

    private MpmModelPresets() {}

    /**
     * Applies the correct tail/ear preset for a race. A no-op for any race
     * other than Werewolf or Meifwa.
     */
    public static void applyForRace(EntityPlayerMP player, Race race) {
        // Both races get the same ear type and only the tail differs, with pattern 0 for every
        // part. Other races keep whatever parts they already have, since nothing is reset here.
        if (race == Race.WEREWOLF) {
            MpmPartSync.applyPreset(player, EnumParts.TAIL, WEREWOLF_TAIL_TYPE, 0);
            MpmPartSync.applyPreset(player, EnumParts.EARS, NORMAL_EARS_TYPE, 0);
        } else if (race == Race.MEIFWA) {
            MpmPartSync.applyPreset(player, EnumParts.TAIL, MEIFWA_TAIL_TYPE, 0);
            MpmPartSync.applyPreset(player, EnumParts.EARS, NORMAL_EARS_TYPE, 0);
        }
    }
}
