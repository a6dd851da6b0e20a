package com.midazo.korenyaroleplaybloodlines;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import standin.ExampleServer;

/**
 * Starts the mod the way the example host does (once per test JVM) and collects what the
 * players' clients show.
 */
public final class TestHost {

    private static ExampleServer host;
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    private TestHost() {
    }

    public static synchronized ExampleServer get() {
        if (host == null) {
            try {
                File dir = Files.createTempDirectory("korenyarp").toFile();
                // The title screen checks this server at start: a closed local port, never the default address.
                com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig.korenyaServerAddress = "127.0.0.1:1";
                host = new ExampleServer(dir, new PrintStream(OUT, true, "UTF-8"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return host;
    }

    /** Runs the lines and returns what they printed. */
    public static String run(String... lines) {
        ExampleServer h = get();
        OUT.reset();
        for (String line : lines) {
            h.run(line);
        }
        try {
            return OUT.toString("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static EntityPlayerMP player(String name) {
        return get().player(name);
    }

    /** Logs the player in and runs the creation wizard (race, no class, male, 30, Ari Vale, English). */
    public static String createCharacter(String name, String race) {
        return run("login " + name, name + ": " + race, name + ": none", name + ": male", name + ": 30",
                name + ": ari", name + ": vale", name + ": english", name + ": none", name + ": confirm");
    }

    /** Logs the player in and runs the creation wizard (race, no class, male, 30, the names, one language). */
    public static String createCharacter(String name, String race, String first, String last, String language) {
        return run("login " + name, name + ": " + race, name + ": none", name + ": male", name + ": 30",
                name + ": " + first, name + ": " + last, name + ": " + language, name + ": none", name + ": confirm");
    }

    /** Logs the player in and runs the creation wizard with this mage class (race, male, 30, Ari Vale, English). */
    public static String createMage(String name, String race, String mageClass) {
        return run("login " + name, name + ": " + race, name + ": " + mageClass, name + ": male", name + ": 30",
                name + ": ari", name + ": vale", name + ": english", name + ": none", name + ": confirm");
    }

    /** The message arrives at the server from this player's client; runs the tick that handles it. */
    public static String sendToServer(String name, net.minecraftforge.fml.common.network.simpleimpl.IMessage message) {
        com.midazo.korenyaroleplaybloodlines.network.NetworkHandler.WRAPPER.standinSendToServerAs(message, player(name));
        return run("tick 1");
    }

    /** The client's own copy of the named player, in the client world. */
    public static net.minecraft.entity.player.EntityPlayer clientPlayer(String name) {
        for (net.minecraft.entity.player.EntityPlayer player : get().client.field_71441_e.field_73010_i) {
            if (player.func_70005_c_().equals(name)) {
                return player;
            }
        }
        throw new AssertionError("No client player " + name);
    }

    /** True when a nether portal block is within 16 blocks of x, z (y 56 to 80). */
    public static boolean portalNear(World world, int x, int z) {
        for (BlockPos pos : world.standinPositionsOf(Blocks.field_150427_aO)) {
            if (Math.abs(pos.func_177958_n() - x) <= 16 && Math.abs(pos.func_177952_p() - z) <= 16
                    && pos.func_177956_o() >= 56 && pos.func_177956_o() <= 80) {
                return true;
            }
        }
        return false;
    }
}
