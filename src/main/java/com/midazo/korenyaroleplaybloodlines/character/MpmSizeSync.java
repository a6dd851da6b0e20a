package com.midazo.korenyaroleplaybloodlines.character;

import java.math.BigInteger;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.FMLLog;

/**
 * Tells MorePlayerModels to render this character at the size derived from
 * their apparent age and sex, by running its {@code mpm scale} command on the
 * server.
 *
 * <p>The command is only issued when it differs from the last one
 * successfully applied for that player. Players without an active character
 * are left untouched.</p>
 */
public final class MpmSizeSync {

    /** Apparent age at which the full adult height is reached. */
    private static final int ADULT_AGE = 18;

    /** Smallest rendered height, at {@link CharacterData#MIN_AGE} or below. */
    private static final double MIN_HEIGHT_SCALE = 0.55;

    private static final double MALE_WIDTH_MULTIPLIER = 1.06;
    private static final double FEMALE_WIDTH_MULTIPLIER = 0.96;

    private static final double MALE_ARM_WIDTH_MULTIPLIER = 1.06;
    private static final double FEMALE_ARM_WIDTH_MULTIPLIER = 0.78;

    /** Last command successfully issued per player, so an unchanged command isn't re-sent. */
    private static final Map<UUID, String> LAST_APPLIED = new ConcurrentHashMap<>();

    private MpmSizeSync() {}

    /**
     * Issues the MPM scale command for {@code player} if it differs from the
     * one last applied for them. Does nothing for a null player/data or a
     * player without an active character.
     */
    public static void sync(EntityPlayerMP player, ICharacterData data) {
        if (player == null || data == null || !data.hasCharacter()) {
            return;
        }
        double height = heightScaleFor(data.getApparentAge());
        // Widths scale with height so proportions hold at every age. At height 1.0 a male body is
        // 1.06 wide and female arms are 0.78.
        double bodyWidth = height * widthMultiplierFor(data.getSex());
        double armWidth = height * armWidthMultiplierFor(data.getSex());
        String command = buildCommand(player.func_70005_c_(), height, bodyWidth, armWidth);
        UUID id = player.func_110124_au();
        // Compared on the full command text, which includes the player name, so any change to it
        // re-issues the command.
        boolean unchanged = command.equals(LAST_APPLIED.get(id));
        if (unchanged) {
            return;
        }
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // With no running server nothing is sent or recorded, so the next call tries again.
        if (server == null) {
            return;
        }
        try {
            server.func_71187_D().func_71556_a(server, command);
            // Recorded only after the command runs without throwing, so a failed attempt is
            // retried on the next sync.
            LAST_APPLIED.put(id, command);
        } catch (Exception e) {
            FMLLog.log.error("[Korenya] Could not sync MorePlayerModels scale for {}.", player.func_70005_c_(), e);
        }
    }

    /** Forgets the last-applied command for a player. */
    public static void clear(UUID playerId) {
        // After this, the next sync for the player always issues the command.
        LAST_APPLIED.remove(playerId);
    }

    /** Linear interpolation from MIN_AGE to ADULT_AGE, clamped; a null age counts as adult. */
    private static double heightScaleFor(BigInteger apparentAge) {
        double age = apparentAge != null ? apparentAge.doubleValue() : ADULT_AGE;
        double minAge = CharacterData.MIN_AGE.doubleValue();
        // Halfway between MIN_AGE and 18 gives t = 0.5 and a height of 0.55 + 0.5 * 0.45 = 0.775.
        // Ages of 18 or more give 1.0.
        double t = (age - minAge) / (ADULT_AGE - minAge);
        t = Math.max(0.0, Math.min(1.0, t));
        return MIN_HEIGHT_SCALE + t * (1.0 - MIN_HEIGHT_SCALE);
    }

    private static double widthMultiplierFor(Sex sex) {
        // Anything but MALE, including null, gets the female multipliers.
        return sex == Sex.MALE ? MALE_WIDTH_MULTIPLIER : FEMALE_WIDTH_MULTIPLIER;
    }

    private static double armWidthMultiplierFor(Sex sex) {
        return sex == Sex.MALE ? MALE_ARM_WIDTH_MULTIPLIER : FEMALE_ARM_WIDTH_MULTIPLIER;
    }

    private static String buildCommand(String playerName, double height, double bodyWidth, double armWidth) {
        // For a male at height 1.0 the result is "mpm scale Name 1.000,1.000,1.000
        // 1.060,1.000,1.060 1.060,1.000,1.060 1.000,1.000,1.000".
        String h = fmt(height);
        String bw = fmt(bodyWidth);
        String aw = fmt(armWidth);
        // Four x,y,z triples sharing the same height; the second uses the
        // body width and the third the arm width horizontally.
        return String.format(Locale.ROOT,
                "mpm scale %s %s,%s,%s %s,%s,%s %s,%s,%s %s,%s,%s",
                playerName,
                h, h, h,
                bw, h, bw,
                aw, h, aw,
                h, h, h);
    }

    /** Locale.ROOT-pinned so the decimal separator is never a comma, which would break the comma-separated triples. */
    private static String fmt(double value) {
        return String.format(Locale.ROOT, "%.3f", value);
    }
}
