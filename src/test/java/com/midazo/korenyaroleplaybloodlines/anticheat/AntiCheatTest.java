/*
 * Drives the anti-cheat through TestHost's command script: players log in, are teleported one tick
 * at a time, attack each other or break blocks. Each test then reads the reason on the player's
 * closed connection, checks whether the name is still on the server's player list, and parses the
 * strikes file in the config directory. The strikes file is seeded once, before any test runs, so
 * the seeded lines and every strike the tests add share one file. Each test keeps its own player
 * names, so counts never mix across tests.
 */
package com.midazo.korenyaroleplaybloodlines.anticheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.movement.CapabilityPlayerMovement;
import com.midazo.korenyaroleplaybloodlines.movement.MovementState;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

import org.junit.BeforeClass;
import org.junit.Test;

/** Speed, flight, reach, attack rate, attacks through blocks and x-ray, each punished with a strike. */
public class AntiCheatTest {

    /**
     * Each line of this file maps a player UUID to "count,time in milliseconds", as the seeded
     * text and strikes() show.
     */
    private static File strikesFile() {
        return new File(Loader.instance().getConfigDir(), "korenyarp_anticheat_strikes.properties");
    }

    /** Strikes kept from earlier sessions: Vera's are recent, Walt's are years old; one line is broken. */
    @BeforeClass
    public static void earlierStrikes() throws IOException {
        // Gets the host up before the config directory is looked up and the file is written.
        // Files.write truncates any file left from an earlier run.
        TestHost.get();
        // The first line's key is not a UUID, so loading must skip it rather than fail. Vera's
        // time is now and Walt's is 1000 ms after the epoch, which lets the decay test tell recent
        // strikes from long-expired ones. Keys are built with the same call strikes() uses.
        String text = "not-a-uuid=4,1\n"
                + EntityPlayer.func_175147_b("Vera") + "=2," + System.currentTimeMillis() + "\n"
                + EntityPlayer.func_175147_b("Walt") + "=2,1000\n";
        // ISO-8859-1 is the encoding Properties.load(InputStream) reads, so the text is written
        // the way strikes() will load it.
        Files.write(strikesFile().toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Logs the player in with a finished character. */
    private static EntityPlayerMP join(String name) {
        TestHost.run("login " + name);
        EntityPlayerMP p = TestHost.player(name);
        // Clearing the flag keeps the character gate tested in CharacterGateTest from undoing the
        // teleports these tests rely on.
        CapabilityCharacterData.get(p).setNeedsNewCharacter(false);
        return p;
    }

    /** An operator who has been online long enough to see every message. */
    private static void op(String name) {
        TestHost.run("login " + name, "op " + name, "tick 100");
    }

    private static String kickReason(EntityPlayerMP p) {
        // The tests treat null as "not kicked yet" and compare the text against the exact kick
        // messages.
        ITextComponent reason = p.field_71135_a.field_147371_a.func_150730_f();
        return reason == null ? null : reason.func_150260_c();
    }

    private static String strikes(String name) throws IOException {
        // Reloads the file on each call, so it sees whatever the anti-cheat last wrote. Only the
        // count before the comma is returned, or null when the player has no line.
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(strikesFile())) {
            props.load(in);
        }
        String value = props.getProperty(EntityPlayer.func_175147_b(name).toString());
        return value == null ? null : value.split(",")[0];
    }

    private static boolean online(String name) {
        // A kicked or banned player is no longer found by name, which is how the tests tell who
        // was removed.
        return TestHost.get().server.func_184103_al().func_152612_a(name) != null;
    }

    @Test
    public void speedingIsKickedWithAStrikeAndOperatorsAreTold() throws IOException {
        // Olaf is an operator and Pia is not, so the kick notice must reach only Olaf.
        op("Olaf");
        TestHost.run("login Pia", "tick 100");
        EntityPlayerMP bert = join("Bert");
        // The first tp and tick fix Bert's starting point; the loop then moves him 1 block per
        // tick along x.
        TestHost.run("tp Bert 0.5 64 200.5", "tick");
        // 1 block a tick where 0.1 x 3 x 2.5 = 0.75 is allowed; the 20th such tick is the violation.
        String out = "";
        // The kick reason is checked before each move, so Bert must not be kicked before the 20th
        // move. out keeps only the last step's output, which is where the operator notice is
        // expected.
        for (int i = 1; i <= 20; i++) {
            assertNull(kickReason(bert));
            out = TestHost.run("tp Bert " + (0.5 + i) + " 64 200.5", "tick");
        }
        assertEquals("Kicked for suspected cheating (speed hacking). Repeated violations will result in a ban.",
                kickReason(bert));
        assertFalse(online("Bert"));
        // The notice names the strike number and reaches Olaf's chat. Nothing from the anti-cheat
        // reaches Pia.
        assertTrue(out, out.contains("[Olaf] {Korenya} [Korenya AntiCheat] Bert was kicked for suspected speed hacking (strike 1)."));
        assertFalse(out, out.contains("[Pia] {Korenya} [Korenya AntiCheat]"));
        assertEquals("1", strikes("Bert"));
    }

    @Test
    public void movementChecksSkipTeleportsExemptPlayersAndFalls() {
        // Each player covers one exemption: Cleo is teleported mid-run, Gus is in creative mode,
        // Lev carries the effect added below, Dex is falling. Fynn is the control who hovers with
        // none of these.
        EntityPlayerMP cleo = join("Cleo");
        EntityPlayerMP gus = join("Gus");
        EntityPlayerMP lev = join("Lev");
        EntityPlayerMP dex = join("Dex");
        EntityPlayerMP fynn = join("Fynn");
        gus.func_71033_a(GameType.CREATIVE);
        lev.func_70690_d(new PotionEffect(MobEffects.field_188424_y, 2000));
        TestHost.run("tp Cleo 0.5 64 300.5", "tp Gus 0.5 80 310.5", "tp Lev 0.5 80 320.5", "tp Dex 0.5 200 330.5",
                "tp Fynn 0.5 80 340.5", "tick");
        for (EntityPlayerMP p : new EntityPlayerMP[] {gus, lev, dex, fynn}) {
            // Marking these four as airborne makes them candidates for the flight check. Cleo
            // keeps her ground flag and is only exercised against the speed check.
            p.field_70122_E = false;
        }
        // Downward motion here, together with losing 0.5 blocks of height each tick in the loop,
        // makes Dex's descent a real fall.
        dex.field_70181_x = -0.5D;
        // 39 airborne ticks is one short of the 40 that kicks Fynn on the next tick, so all five
        // must still be online after the loop.
        for (int i = 1; i <= 39; i++) {
            // A 50-block jump halfway is a teleport and starts Cleo's count anew.
            double x = i < 20 ? i : 50 + i;
            // Cleo's x runs 1..19 and then 70..89. Each stretch has 19 one-block moves, one short
            // of the 20 that kicked Bert, so the count must really restart at the 51-block jump.
            TestHost.run("tp Cleo " + (0.5 + x) + " 64 300.5", "tp Gus " + (0.5 + x) + " 80 310.5",
                    "tp Dex 0.5 " + (200 - i * 0.5) + " 330.5", "tick");
        }
        for (String name : new String[] {"Cleo", "Gus", "Lev", "Dex", "Fynn"}) {
            assertTrue(name, online(name));
        }
        // Fynn hovers without falling: the 40th airborne tick is the violation.
        TestHost.run("tick");
        assertEquals("Kicked for suspected cheating (fly hacking). Repeated violations will result in a ban.",
                kickReason(fynn));
        // The one extra tick must not push any exempt player over the limit.
        for (String name : new String[] {"Cleo", "Gus", "Lev", "Dex"}) {
            assertTrue(name, online(name));
        }
    }

    @Test
    public void aGlidingPlayerIsNoSpeederOrFlyer() {
        EntityPlayerMP ely = join("Ely");
        TestHost.run("tp Ely 0.5 120 700.5", "tick");
        // Off a cliff, falling slowly, the server starts the glide; 1.5 blocks a tick for three seconds.
        ely.field_70122_E = false;
        ely.field_70181_x = -0.02D;
        ely.func_184847_M();
        // 60 ticks at 1.5 blocks each is twice the 0.75 allowed per tick and 20 ticks past the
        // 40-tick flight limit, so only the glide exemption keeps Ely online.
        for (int i = 1; i <= 60; i++) {
            TestHost.run("tp Ely 0.5 120 " + (700.5 + i * 1.5), "tick");
        }
        assertNull(kickReason(ely));
        assertTrue(online("Ely"));
    }

    @Test
    public void aPlayerHangingOnALedgeIsNoFlyer() {
        EntityPlayerMP hana = join("Hana");
        // A two-block wall to the south with free space above it.
        TestHost.run("tp Hana 0.5 64 600.5 0 0");
        // Stone at y 64 and 65, one block south of Hana, with y 66 left open above it.
        hana.field_70170_p.func_175656_a(new BlockPos(0, 64, 601), Blocks.field_150348_b.func_176223_P());
        hana.field_70170_p.func_175656_a(new BlockPos(0, 65, 601), Blocks.field_150348_b.func_176223_P());
        // After this call and clearing the ground flag, the movement capability must already
        // report EDGE_HANG before any tick runs.
        hana.func_70664_aZ();
        hana.field_70122_E = false;
        assertEquals(MovementState.EDGE_HANG, CapabilityPlayerMovement.get(hana).getState());
        // 60 ticks is past the 40 airborne ticks that kicked Fynn, so the hang must stay exempt
        // from the flight check.
        TestHost.run("tick 60");
        assertEquals(MovementState.EDGE_HANG, CapabilityPlayerMovement.get(hana).getState());
        assertNull(kickReason(hana));
        assertTrue(online("Hana"));
    }

    @Test
    public void hitsOutOfReachTooFastOrThroughBlocksAreCancelledAndKicked() {
        EntityPlayerMP dan = join("Dan");
        EntityPlayerMP ina = join("Ina");
        EntityPlayerMP jon = join("Jon");
        EntityPlayerMP hal = join("Hal");
        // Dan and Hal stand 10 blocks apart, beyond reach. Ina and Tom stand 1 block apart, well
        // within it, so only the attack rate can trip Ina.
        TestHost.run("login Tom", "tp Dan 0.5 64 400.5", "tp Hal 10.5 64 400.5", "tp Ina 0.5 64 420.5",
                "tp Tom 1.5 64 420.5", "tp Jon 0.5 64 440.5");
        // Hal's health before any attack. Both later checks compare against it exactly, so each
        // cancelled hit must do no damage at all.
        float health = hal.func_110143_aJ();
        TestHost.run("attack Dan Hal");
        assertEquals("Kicked for suspected cheating (reach hacking). Repeated violations will result in a ban.",
                kickReason(dan));
        assertEquals(health, hal.func_110143_aJ(), 0.0F);

        // 20 hits in a second are allowed, the 21st is not.
        for (int i = 0; i < 20; i++) {
            TestHost.run("attack Ina Tom");
        }
        assertNull(kickReason(ina));
        TestHost.run("attack Ina Tom");
        assertEquals("Kicked for suspected cheating (killaura (attack rate)). Repeated violations will result in a ban.",
                kickReason(ina));

        // Within reach, but with a stone wall between.
        World world = hal.field_70170_p;
        // Hal moves 3 blocks from Jon along x. The stone at x 2, y 64 and 65, stands between them
        // at both foot and head height.
        TestHost.run("tp Hal 3.5 64 440.5");
        world.func_175656_a(new BlockPos(2, 64, 440), Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(new BlockPos(2, 65, 440), Blocks.field_150348_b.func_176223_P());
        TestHost.run("attack Jon Hal");
        assertEquals("Kicked for suspected cheating (killaura (no line of sight)). Repeated violations will result in a ban.",
                kickReason(jon));
        assertEquals(health, hal.func_110143_aJ(), 0.0F);
    }

    @Test
    public void xrayIsARatioOfUnexposedValuableOreOverTheLastBreaks() {
        EntityPlayerMP xena = join("Xena");
        EntityPlayerMP yuri = join("Yuri");
        yuri.func_71033_a(GameType.CREATIVE);
        World world = xena.field_70170_p;
        // 52 stone blocks and one diamond open to the air above it.
        for (int i = 0; i < 52; i++) {
            // These 52 breaks fill most of the window of recent breaks without adding to the ore
            // count.
            xena.standinBreakBlock(new BlockPos(500 + i, 40, 500));
        }
        BlockPos open = new BlockPos(500, 63, 510);
        world.func_175656_a(open, Blocks.field_150482_ag.func_176223_P());
        // This diamond is open to the air, so it fills a slot in the window but does not count as
        // unexposed ore.
        xena.standinBreakBlock(open);
        // Then ore enclosed in stone: 7 of 60 is below 0.12, 8 of 60 is not.
        for (int i = 0; i < 8; i++) {
            // Checked before each break, so Xena must stay online through the 7th ore and be
            // kicked only after the 8th.
            assertTrue(online("Xena"));
            // The ores are spaced 3 blocks apart, so no earlier break leaves a neighbouring block
            // open to air.
            BlockPos ore = new BlockPos(500 + 3 * i, 20, 520);
            // Even turns place one ore block and odd turns the other, so both kinds must count as
            // valuable.
            world.func_175656_a(ore, (i % 2 == 0 ? Blocks.field_150482_ag : Blocks.field_150412_bA).func_176223_P());
            xena.standinBreakBlock(ore);
            // A player in creative mode is not mining.
            BlockPos other = new BlockPos(500 + 3 * i, 20, 530);
            world.func_175656_a(other, Blocks.field_150482_ag.func_176223_P());
            yuri.standinBreakBlock(other);
        }
        assertEquals("Kicked for suspected cheating (x-ray mining pattern). Repeated violations will result in a ban.",
                kickReason(xena));
        assertTrue(online("Yuri"));
    }

    @Test
    public void strikesAreKeptPerPlayerDecayAndEndInAnIpBan() throws IOException {
        op("Quinn");
        EntityPlayerMP vera = join("Vera");
        EntityPlayerMP walt = join("Walt");
        // Each attacker stands 10 blocks from its target, the distance that was out of reach in
        // the hit test.
        TestHost.run("tp Vera 0.5 64 600.5", "tp Walt 0.5 64 620.5", "login Uma", "login Ugo",
                "tp Uma 10.5 64 600.5", "tp Ugo 10.5 64 620.5");
        // The address is read before the attack, because the ban is keyed by it and Vera is
        // disconnected afterwards.
        String ip = vera.func_71114_r();

        // Vera's third strike bans her address.
        String out = TestHost.run("attack Vera Uma");
        assertEquals("3", strikes("Vera"));
        PlayerList players = TestHost.get().server.func_184103_al();
        assertEquals("Kicked for suspected cheating (reach hacking) too many times.", players.standinBannedIps().get(ip));
        assertTrue(out, out.contains("[Quinn] {Korenya} [Korenya AntiCheat] Vera was IP-banned for suspected reach hacking (strike 3)."));
        // Logging in again from the banned address fails, so Vera stays off the player list.
        TestHost.run("login Vera");
        assertFalse(online("Vera"));

        // Walt's old strikes have decayed: this is strike 1 and a kick.
        TestHost.run("attack Walt Ugo");
        assertEquals("1", strikes("Walt"));
        assertEquals("Kicked for suspected cheating (reach hacking). Repeated violations will result in a ban.",
                kickReason(walt));
        assertFalse(players.standinIsIpBanned(walt.func_71114_r()));
    }
}
