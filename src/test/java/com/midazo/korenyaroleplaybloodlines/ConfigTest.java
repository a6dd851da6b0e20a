package com.midazo.korenyaroleplaybloodlines;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import standin.ExampleServer;

/** korenyarp.cfg: written with every setting on start, and an edited value is read back on the next start. */
public class ConfigTest {

    @Test
    public void editedValueIsReadOnStartAndMissingKeysAreAdded() throws Exception {
        File dir = Files.createTempDirectory("korenyarp-cfg").toFile();
        File cfg = new File(dir, "config/korenyarp.cfg");
        cfg.getParentFile().mkdirs();
        // A file from an earlier start, edited by hand: /setspawn opened to everyone, out-of-range spawn level.
        Files.write(cfg.toPath(), ("commands {\n    I:setSpawnCommandPermissionLevel=0\n"
                + "    I:spawnCommandPermissionLevel=9\n}\n"
                // The title screen checks this server at start: a closed local port.
                + "mainMenu {\n    S:korenyaServerAddress=127.0.0.1:1\n}\n").getBytes(StandardCharsets.UTF_8));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExampleServer host = new ExampleServer(dir, new PrintStream(out, true, "UTF-8"));
        host.run("login Carol");
        host.run("tick 100");
        host.run("Carol: /setspawn");
        host.run("Carol: /spawn");
        String shown = out.toString("UTF-8");
        assertTrue(shown, shown.contains("[Carol] {Korenya} › You have set the spawn."));
        // 9 is clamped to the range's top, 4: /spawn is then for full operators only.
        assertTrue(shown, shown.contains("[Carol] {Korenya} You do not have permission to use this command"));

        String written = new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.UTF_8);
        assertTrue(written, written.contains("chatBrandingTag"));
        assertTrue(written, written.contains("realMinutesForFullDay"));
    }
}
