/*
 * Takes players through the eight-step creation wizard by sending chat answers in their name. The
 * results are read back from the character capability, max health, More Player Models data, the
 * inventory and the messages the network wrapper recorded for the player. The first test follows a
 * valid path with one rejected age. The second gives a wrong answer at every step, then restarts
 * and finishes with different choices.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.language.Language;
import com.midazo.korenyaroleplaybloodlines.mage.MageClass;
import com.midazo.korenyaroleplaybloodlines.network.MessageCharacterSync;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;
import com.midazo.korenyaroleplaybloodlines.race.Race;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaCalendar;

import electroblob.wizardry.registry.WizardryItems;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import noppes.mpm.ModelData;
import noppes.mpm.constants.EnumParts;

import org.junit.Test;

public class CharacterCreationTest {

    @Test
    public void loginStartsTheWizardAndConfirmCreatesTheCharacter() {
        TestHost.run("login Host"); // the local player, so Ann's client messages are recorded
        String out = TestHost.run("login Ann");
        int intro = out.indexOf("[Ann] {Korenya} › Welcome to Korenya!");
        assertTrue(out, intro >= 0 && out.indexOf("[Ann] {Korenya} › Step 1/8") > intro);

        // 4 is below the minimum age of 5, so step 4 is asked again and answered with 12 next.
        out = TestHost.run("Ann: meifwa", "Ann: warlock", "Ann: female", "Ann: 4");
        assertTrue(out, out.contains("[Ann] {Korenya} › Age must be at least 5. Step 4/8"));
        // The names are given in lower case and come back capitalised, with the apostrophe in the
        // last name accepted, as the welcome line shows.
        TestHost.run("Ann: 12", "Ann: ann", "Ann: o'neil", "Ann: korean", "Ann: english");
        List<IMessage> sent = NetworkHandler.WRAPPER.standinSentTo("Ann");
        // Clearing the recorded messages just before confirm means the sync check below sees only
        // what confirm sent.
        sent.clear();
        out = TestHost.run("Ann: confirm");
        assertTrue(out, out.contains("[Ann] {Korenya} › Your character has been created. Welcome, Ann O'neil!"));

        EntityPlayerMP ann = TestHost.player("Ann");
        ICharacterData d = CapabilityCharacterData.get(ann);
        assertTrue(d.hasCharacter());
        assertFalse(d.needsNewCharacter());
        assertEquals(Race.MEIFWA, d.getRace());
        assertEquals(MageClass.WARLOCK, d.getMageClass());
        assertEquals(Sex.FEMALE, d.getSex());
        assertEquals(12, d.getAge().intValue());
        assertEquals("Ann O'neil", d.getRoleplayFirstName() + " " + d.getRoleplayLastName());
        // Both chosen languages become native, stored as a bit mask, and the first one chosen is
        // the one selected.
        assertEquals(Language.KOREAN.bit() | Language.ENGLISH.bit(), d.getNativeLanguagesMask());
        assertEquals(Language.KOREAN, d.getSelectedLanguage());
        int lifespan = d.getNaturalLifespanYears().intValue();
        // The lifespan is not fixed by the test; any value from 90 to 160 passes.
        assertTrue("lifespan " + lifespan, lifespan >= 90 && lifespan <= 160);
        assertEquals(200L, d.getGold());
        assertEquals(200L, d.getSilver());
        assertEquals(200L, d.getCopper());
        KorenyaCalendar cal = KorenyaCalendar.get(ann.field_70170_p);
        // The birth date is the current calendar day and month, 12 years back.
        assertEquals(cal.getYear() - 12, d.getBirthYear());
        assertEquals(cal.getMonth(), d.getBirthMonth());
        assertEquals(cal.getDay(), d.getBirthDay());

        assertEquals(16.0F, ann.func_110138_aP(), 0.001F); // Meif'wa: 4 less max health
        ModelData model = ModelData.get(ann);
        assertNotNull(model.getPartData(EnumParts.EARS));
        assertNotNull(model.getPartData(EnumParts.TAIL));
        // mpm scale for age 12: 0.55 + (12 - 5) / 13 * 0.45
        assertEquals(0.792F, model.head.scaleY, 0.001F);
        // A warlock receives a wand. Ben, created with no class, does not, as the second test
        // checks.
        assertTrue(hasWand(ann));
        boolean synced = false;
        for (IMessage m : sent) {
            synced |= m instanceof MessageCharacterSync;
        }
        assertTrue(synced);
    }

    @Test
    public void badAnswersRepeatTheirStepAndRestartDiscardsEveryAnswer() {
        TestHost.run("login Host", "login Ben");
        // Each wrong answer is rejected in turn. "ten" is not a number, "b3n" has a digit, and the
        // 25-letter last name is one over the limit of 24. "Korean" repeats the first language in
        // another case. "maybe" is neither confirm nor restart, so the wizard stays at review.
        String out = TestHost.run("Ben: elf", "Ben: human", "Ben: bard", "Ben: none", "Ben: other", "Ben: male",
                "Ben: ten", "Ben: 30", "Ben: b3n", "Ben: ben", "Ben: abcdefghijklmnopqrstuvwxy", "Ben: lee",
                "Ben: klingon", "Ben: korean", "Ben: Korean", "Ben: none", "Ben: maybe");
        assertTrue(out, out.contains("[Ben] {Korenya} › 'elf' is not a valid race. Step 1/8"));
        assertTrue(out, out.contains("[Ben] {Korenya} › 'bard' is not a valid class. Step 2/8"));
        assertTrue(out, out.contains("[Ben] {Korenya} › 'other' is not a valid sex. Step 3/8"));
        assertTrue(out, out.contains("[Ben] {Korenya} › Age must be a whole number. Step 4/8"));
        assertTrue(out, out.contains("[Ben] {Korenya} › That is not a valid first name (letters only, 1-24 characters). Step 5/8"));
        assertTrue(out, out.contains("[Ben] {Korenya} › That is not a valid last name (letters only, 1-24 characters). Step 6/8"));
        assertTrue(out, out.contains("[Ben] {Korenya} › 'klingon' is not a valid language. Step 7/8"));
        assertTrue(out, out.contains("[Ben] {Korenya} › You already chose Korean as your first language."));
        assertTrue(out, out.contains("[Ben] {Korenya} › Review: human, none class, male, age 30, named Ben Lee, speaking Korean. Type"));
        assertTrue(out, out.endsWith("[Ben] {Korenya} › Type 'confirm' to finish or 'restart' to start over.\n"));
        // Without confirm nothing is created and the player still needs a character.
        assertTrue(CapabilityCharacterData.get(TestHost.player("Ben")).needsNewCharacter());

        // After restart, "skip" is accepted for no second language and "yes" as confirm.
        out = TestHost.run("Ben: restart", "Ben: werewolf", "Ben: none", "Ben: female", "Ben: 40", "Ben: bea",
                "Ben: moss", "Ben: english", "Ben: skip", "Ben: yes");
        assertTrue(out, out.contains("[Ben] {Korenya} › Starting over.\n[Ben] {Korenya} › Step 1/8"));
        ICharacterData d = CapabilityCharacterData.get(TestHost.player("Ben"));
        assertTrue(d.hasCharacter());
        assertEquals(Race.WEREWOLF, d.getRace());
        assertEquals(Sex.FEMALE, d.getSex());
        assertEquals(40, d.getAge().intValue());
        assertEquals("Bea Moss", d.getRoleplayFirstName() + " " + d.getRoleplayLastName());
        assertEquals(Language.ENGLISH.bit(), d.getNativeLanguagesMask());
        assertFalse(hasWand(TestHost.player("Ben")));
    }

    private static boolean hasWand(EntityPlayerMP player) {
        // Scans every inventory slot for the wand item.
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            if (player.field_71071_by.func_70301_a(i).func_77973_b() == WizardryItems.magic_wand) {
                return true;
            }
        }
        return false;
    }
}
