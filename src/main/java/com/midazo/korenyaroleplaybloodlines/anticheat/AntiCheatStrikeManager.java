package com.midazo.korenyaroleplaybloodlines.anticheat;

import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.command.ICommandManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.Loader;

/**
 * Records anti-cheat strikes per player UUID and punishes each violation: a kick while the strike
 * count is within {@link KorenyaConfig#antiCheatKicksBeforeBan}, an IP ban through the server's own
 * {@code ban-ip} command once it is exceeded. Counts persist in
 * {@code korenyarp_anticheat_strikes.properties} in the config directory.
 *
 * {@link KorenyaConfig#antiCheatStrikeDecayHours} lets a player whose last violation is older than
 * that window restart from 0; a value of 0 or less disables the decay.
 */
public final class AntiCheatStrikeManager {

    private static final String FILE_NAME = "korenyarp_anticheat_strikes.properties";

    /**
     * Both maps are keyed by UUID and filled lazily from the file on the first violation.
     */
    private static final Map<UUID, Integer> STRIKES = new ConcurrentHashMap<UUID, Integer>();
    private static final Map<UUID, Long> LAST_VIOLATION = new ConcurrentHashMap<UUID, Long>();
    private static volatile boolean loaded = false;

    private AntiCheatStrikeManager() {
    }

    private static synchronized void ensureLoaded() {
        if (loaded) return;
        // The flag is set before reading, so loading is attempted at most once per run. A missing
        // or unreadable file leaves the maps empty, and the next save writes over the file.
        loaded = true;
        File file = strikesFile();
        if (!file.exists()) return;
        Properties props = new Properties();
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            props.load(in);
        } catch (IOException e) {
            FMLLog.log.warn("[Korenya][AntiCheat] Could not read " + FILE_NAME
                    + " - starting with a clean strike record.", e);
            return;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        for (String key : props.stringPropertyNames()) {
            try {
                UUID uuid = UUID.fromString(key);
                // Each value has the form "count,millis", and the split limit of 2 keeps anything
                // after the first comma together. A line without a timestamp loads only the count,
                // so decay cannot apply to it until the next violation.
                String[] parts = props.getProperty(key).split(",", 2);
                // The count is stored before the timestamp is parsed, so a bad timestamp still
                // keeps a valid count.
                STRIKES.put(uuid, Integer.parseInt(parts[0].trim()));
                if (parts.length > 1) {
                    LAST_VIOLATION.put(uuid, Long.parseLong(parts[1].trim()));
                }
            } catch (Exception ignored) {
                // A malformed line (hand-edit error) should never stop the rest from loading.
            }
        }
    }

    private static File strikesFile() {
        return new File(Loader.instance().getConfigDir(), FILE_NAME);
    }

    /**
     * The whole record is rewritten on every violation. A missing timestamp is written as 0. When
     * decay is enabled, a 0 timestamp resets the count at that player's next violation.
     */
    private static synchronized void save() {
        Properties props = new Properties();
        for (Map.Entry<UUID, Integer> entry : STRIKES.entrySet()) {
            Long last = LAST_VIOLATION.get(entry.getKey());
            props.setProperty(entry.getKey().toString(),
                    entry.getValue() + "," + (last == null ? 0L : last));
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(strikesFile());
            props.store(out, "Korenya anti-cheat strike counts - uuid=kickCount,lastViolationEpochMillis. "
                    + "Safe to hand-edit or delete a line to clear one player's strikes.");
        } catch (IOException e) {
            // Strike persistence is best-effort: a failed write never blocks an in-progress
            // kick/ban, it just means this escalation record may not survive the next restart.
            FMLLog.log.warn("[Korenya][AntiCheat] Could not save " + FILE_NAME
                    + " - strike counts for this session may not persist across a restart.", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The single entry point every detection check funnels through. {@code category} and
     * {@code detail} are only used for log/ops-notice/kick text - they don't affect escalation logic.
     */
    public static synchronized void recordViolationAndPunish(EntityPlayerMP player, String category,
            String detail) {
        ensureLoaded();
        UUID uuid = player.func_110124_au();
        long now = System.currentTimeMillis();
        // Fractional hours are allowed: 1.5 hours gives 5,400,000 ms.
        long decayMillis = (long) (KorenyaConfig.antiCheatStrikeDecayHours * 3_600_000.0);
        Long last = LAST_VIOLATION.get(uuid);
        // Decay is checked only when a new violation arrives. A decayed player is reset to 0 and
        // then incremented, ending at strike 1.
        if (last != null && decayMillis > 0 && now - last > decayMillis) {
            STRIKES.put(uuid, 0);
        }
        int strikes = STRIKES.containsKey(uuid) ? STRIKES.get(uuid) : 0;
        strikes++;
        STRIKES.put(uuid, strikes);
        LAST_VIOLATION.put(uuid, now);
        // The record is saved before the kick or ban, so the count persists even if the punishment
        // fails.
        save();

        String playerName = player.func_70005_c_();
        // With antiCheatKicksBeforeBan at 2, strikes 1 and 2 kick and strike 3 bans. A value of 0
        // or less bans on the first violation.
        boolean shouldBan = strikes > KorenyaConfig.antiCheatKicksBeforeBan;
        FMLLog.log.warn("[Korenya][AntiCheat] {} flagged for {} ({}) - strike {} - {}", playerName, category,
                detail, strikes, shouldBan ? "BANNING (IP)" : "kicking");

        // Let every online player with permission level 2 know what happened.
        MinecraftServer server = player.field_70170_p.func_73046_m();
        String noticeToOps = "[Korenya AntiCheat] " + playerName + " was " + (shouldBan ? "IP-banned" : "kicked")
                + " for suspected " + category + " (strike " + strikes + "). If this was a false positive, "
                + (shouldBan ? "use /pardon-ip and check antiCheat settings in the config." : "no further action is needed unless it recurs.");
        if (server != null) {
            TextComponentString notice = new TextComponentString(noticeToOps);
            for (EntityPlayerMP op : server.func_184103_al().func_181057_v()) {
                if (op.func_70003_b(2, "")) {
                    op.func_145747_a(notice);
                }
            }
        }

        if (shouldBan) {
            banByIp(player, "Kicked for suspected cheating (" + category + ") too many times.");
        } else {
            player.field_71135_a.func_194028_b(new TextComponentString("Kicked for suspected cheating ("
                    + category + "). Repeated violations will result in a ban."));
        }
    }

    private static void banByIp(EntityPlayerMP player, String reason) {
        MinecraftServer server = player.field_70170_p.func_73046_m();
        if (server == null) return;
        String ip = resolveIp(player);
        if (ip != null) {
            try {
                ICommandManager commandManager = server.func_71187_D();
                // Runs as the server, so the reason text after the IP becomes the ban reason.
                commandManager.func_71556_a(server, "ban-ip " + ip + " " + reason);
            } catch (Exception e) {
                // If the command fails, the player is still kicked below rather than left connected.
                FMLLog.log.warn("[Korenya][AntiCheat] ban-ip command failed for "
                        + player.func_70005_c_() + " - falling back to a plain kick.", e);
            }
        }
        // The kick always follows, even when no IP was resolved or the command threw.
        player.field_71135_a.func_194028_b(new TextComponentString(reason));
    }

    private static String resolveIp(EntityPlayerMP player) {
        try {
            SocketAddress addr = player.field_71135_a.field_147371_a.func_74430_c();
            // A non-inet address yields null, which leads to a plain kick without a ban.
            if (!(addr instanceof InetSocketAddress)) return null;
            return ((InetSocketAddress) addr).getAddress().getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
