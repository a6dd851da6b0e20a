/*
 * Runs the character commands through TestHost and checks their replies, the character data, max
 * health, the stored skin link, and the noppes.mpm model data and the packets it sends. create
 * gives each player a character and waits past the join window. Without op, gender and race
 * changes are refused, so tests op a player before changing them. count tallies the matches of a
 * reply in the combined output.
 */
package com.midazo.korenyaroleplaybloodlines.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.EarTailColorMode;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.character.Sex;
import com.midazo.korenyaroleplaybloodlines.race.Race;
import com.sekwah.reskin.common.CustomSkinManager;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import noppes.mpm.ModelData;
import noppes.mpm.Server;
import noppes.mpm.constants.EnumPackets;
import noppes.mpm.constants.EnumParts;

import org.junit.Test;

/** Job 4: the character commands (/age, /gender, /race, /customize, /skin, /looc, /mpmshowparts, /mpmtestpart). */
public class CommandsTest {

    private static ICharacterData create(String name, String race) {
        TestHost.createCharacter(name, race);
        TestHost.run("tick 100"); // past the branding's join window, so command errors are shown
        return CapabilityCharacterData.get(TestHost.player(name));
    }

    @Test
    public void commandsChangeTheCharacterAndSyncIt() {
        ICharacterData data = create("Alice", "human");
        EntityPlayerMP alice = TestHost.player("Alice");
        // As an operator, Alice passes the roleplay-mode gate that refuses /gender and /race to
        // other players.
        TestHost.run("op Alice");
        String out = TestHost.run("Alice: /age", "Alice: /gender female", "Alice: /race meifwa",
                "Alice: /customize primary #FF00AA", "Alice: /customize bow on", "Alice: /skin http://127.0.0.1:1/a.png");
        // A bare /age reports the current age, which is 30 for a character from createCharacter.
        assertTrue(out, out.contains("[Alice] {Korenya} › Your age: 30 years."));
        assertTrue(out, out.contains("[Alice] {Korenya} › Your gender is now female."));
        assertTrue(out, out.contains("[Alice] {Korenya} › Your race is now meifwa."));
        assertTrue(out, out.contains("[Alice] {Korenya} › Primary color updated."));
        assertEquals(Sex.FEMALE, data.getSex());
        assertEquals(Race.MEIFWA, data.getRace());
        // Max health drops from 20 to 16 for a meifwa and returns to 20 when the race is set back
        // to human, so a race change updates the value both ways.
        assertEquals(16.0F, alice.func_110138_aP(), 0.001F); // Meif'wa: 4 less max health
        // The leading # is accepted, and setting a primary colour also switches the ear and tail
        // colour mode to CUSTOM.
        assertEquals(0xFF00AA, data.getCustomPrimaryColor());
        assertEquals(EarTailColorMode.CUSTOM, data.getEarTailColorMode());
        assertTrue(data.isTailBowEnabled());
        assertEquals("http://127.0.0.1:1/a.png", CustomSkinManager.getSkin(alice));

        TestHost.run("Alice: /race human");
        assertEquals(20.0F, alice.func_110138_aP(), 0.001F);
    }

    @Test
    public void roleplayModeAndBadValuesAreRefused() {
        ICharacterData data = create("Bea", "meifwa");
        // Roleplay mode is on: without op neither gender nor race changes, even for bad input.
        String out = TestHost.run("Bea: /gender female", "Bea: /race werewolf", "Bea: /race");
        assertTrue(out, out.contains("[Bea] {Korenya} Your gender can only be changed while roleplay mode is disabled"));
        // Both /race werewolf and the bare /race hit the roleplay gate before any argument is
        // checked, so the refusal appears twice.
        assertEquals(2, count(out, "[Bea] {Korenya} Your race can only be changed while roleplay mode is disabled"));
        assertEquals(Sex.MALE, data.getSex());
        assertEquals(Race.MEIFWA, data.getRace());

        TestHost.run("op Bea");
        // With op the arguments are checked: an unknown gender or race is refused, and the bare
        // /race prints the usage while the race stays meifwa.
        out = TestHost.run("Bea: /gender robot", "Bea: /race vampire", "Bea: /race");
        assertTrue(out, out.contains("[Bea] {Korenya} Gender must be 'male' or 'female'."));
        assertTrue(out, out.contains("[Bea] {Korenya} Race must be one of: human, meifwa, werewolf."));
        assertTrue(out, out.contains("[Bea] {Korenya} /race <human|meifwa|werewolf>"));
        assertEquals(Race.MEIFWA, data.getRace());

        // A bad colour changes nothing; default drops the tint; a non-link skin is refused, reset clears it.
        int primary = data.getCustomPrimaryColor();
        // ZZZ is not hex and bare /customize prints the usage. default sets the mode to
        // DEFAULT_SKIN_MATCHED without touching the stored primary colour, an ftp link is refused,
        // and reset after an accepted link leaves an empty skin link.
        out = TestHost.run("Bea: /customize primary ZZZ", "Bea: /customize", "Bea: /customize default",
                "Bea: /skin ftp://127.0.0.1:1/b.png", "Bea: /skin http://127.0.0.1:1/b.png", "Bea: /skin reset");
        assertTrue(out, out.contains("[Bea] {Korenya} Color must be a hex value like FFAA00."));
        assertTrue(out, out.contains("[Bea] {Korenya} /customize <primary|secondary|bowcolor> <RRGGBB>"));
        assertTrue(out, out.contains("[Bea] {Korenya} › That doesn't look like a valid link"));
        assertTrue(out, out.contains("[Bea] {Korenya} › Your skin has been reset to your default Minecraft skin."));
        assertEquals(primary, data.getCustomPrimaryColor());
        assertEquals(EarTailColorMode.DEFAULT_SKIN_MATCHED, data.getEarTailColorMode());
        assertEquals("", data.getSkinUrl());

        // A human has nothing to customize.
        TestHost.run("Bea: /race human");
        out = TestHost.run("Bea: /customize bow on");
        assertTrue(out, out.contains("[Bea] {Korenya} › Your race has no customizable features."));
        assertFalse(data.isTailBowEnabled());
    }

    @Test
    public void loocReachesPlayersWithinSevenBlocks() {
        create("Cleo", "human");
        create("Dirk", "human");
        create("Emil", "human");
        // Dirk stands 6 blocks from Cleo and Emil 10 blocks, one inside and one outside the
        // seven-block reach.
        TestHost.run("tp Cleo 300.5 64 300.5", "tp Dirk 300.5 64 306.5", "tp Emil 300.5 64 310.5");
        String out = TestHost.run("Cleo: /looc hello there", "Cleo: /looc on", "Cleo: in looc mode", "Cleo: /looc off",
                "Cleo: /looc");
        // Dirk gets two LOOC lines: the one-off "/looc hello there" and the plain chat sent while
        // LOOC mode is on; after /looc off, a bare /looc prints the usage.
        assertEquals(2, count(out, "[Dirk] {LOOC} » {Cleo} | Ari Vale: "));
        assertTrue(out, out.contains("[Cleo] {LOOC} » {Cleo} | Ari Vale: in looc mode"));
        assertFalse(out, out.contains("[Emil] {LOOC}"));
        assertTrue(out, out.contains("[Cleo] {Korenya} /looc on|off|<message>"));

        TestHost.run("login Finn", "tick 100");
        // Finn logs in but never finishes the wizard, so /looc is refused.
        assertTrue(TestHost.run("Finn: /looc hi").contains("[Finn] {Korenya} › You need a character before using /looc"));
    }

    @Test
    public void mpmTestPartChangesTheModelAndSendsIt() {
        create("Gus", "human");
        EntityPlayerMP gus = TestHost.player("Gus");
        assertTrue(TestHost.run("Gus: /mpmshowparts").contains("[Gus] {Korenya} › TAIL: (not set)"));
        Server.clearSentPackets();
        // "wings" is not an allowed part and "x" is not a type, so the usage line appears twice
        // and the ears stay unset.
        String out = TestHost.run("Gus: /mpmtestpart tail 3 2", "Gus: /mpmtestpart wings 3", "Gus: /mpmtestpart ears x",
                "Gus: /mpmshowparts");
        assertTrue(out, out.contains("[Gus] {Korenya} › Applied TAIL type=3 pattern=2"));
        assertEquals(2, count(out, "[Gus] {Korenya} Usage: /mpmtestpart <tail|ears> <type> [pattern]"));
        assertTrue(out, out.contains("[Gus] {Korenya} › TAIL: type=3 pattern=2"));
        assertTrue(out, out.contains("[Gus] {Korenya} › EARS: (not set)"));
        assertEquals(3, ModelData.get(gus).getPartData(EnumParts.TAIL).type);

        assertNull(ModelData.get(gus).getPartData(EnumParts.EARS));

        // The changed model data was sent, keyed by Gus's id, to Gus and those near him.
        Server.SentPacket sent = null;
        // Keeps the last sent packet whose first data element equals Gus's id, so the checks look
        // at his most recent model update.
        for (Server.SentPacket packet : Server.getSentPackets()) {
            if (gus.func_110124_au().equals(packet.data.get(0))) {
                sent = packet;
            }
        }
        assertEquals(EnumPackets.SEND_PLAYER_DATA, sent.type);
        assertTrue(sent.recipients.contains("Gus"));
        assertTrue(((NBTTagCompound) sent.data.get(1)).func_74775_l("Parts").func_74764_b(EnumParts.TAIL.name));
    }

    /**
     * Each search restarts one character after the last match, so overlapping matches count: "aaa"
     * holds "aa" twice.
     */
    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }
}
