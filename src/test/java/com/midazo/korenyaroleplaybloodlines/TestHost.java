package com.midazo.korenyaroleplaybloodlines;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import net.minecraft.entity.player.EntityPlayerMP;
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
}
