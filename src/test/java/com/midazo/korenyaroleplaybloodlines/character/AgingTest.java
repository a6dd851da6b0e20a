/*
 * Checks aging against the in-game calendar by moving the overworld's clock forward a year at a
 * time and ticking. create answers every prompt of the creation wizard in one scripted run.
 * passYears advances the clock and collects the chat. The tests read age, apparent age, lifespan
 * and model scales from the character capability and the More Player Models data.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.sekwah.reskin.common.CustomSkinManager;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import noppes.mpm.ModelData;

import org.junit.Test;

public class AgingTest {

    /** A year and a day of world time passes (the calendar moves on the next tick), then one aging interval. */
    private static String passYears(int years) {
        World overworld = TestHost.get().server.func_71218_a(0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < years; i++) {
            // Each year is 366 × 24000 = 8,784,000 ticks. The chat from each year's ticks is
            // appended, so callers can search every message from the whole span.
            overworld.func_72877_b(overworld.func_72820_D() + 366 * 24000L);
            out.append(TestHost.run("tick", "tick 20"));
        }
        return out.toString();
    }

    private static String create(String name, String race, String age) {
        // Answers in order: race, class, sex, age, first name, last name, a language, "none" for a
        // second language, then confirm. Every character made this way is female, uses its login
        // name as first name and has the last name Moss.
        return TestHost.run("login " + name, name + ": " + race, name + ": none", name + ": female", name + ": " + age,
                name + ": " + name, name + ": moss", name + ": english", name + ": none", name + ": confirm");
    }

    @Test
    public void ageFollowsTheCalendarAndTheModelSizeAndSkinFollowTheAge() {
        TestHost.run("login Host");
        create("Ida", "human", "16");
        String url = "http://127.0.0.1:1/ida.png";
        TestHost.run("Ida: /skin " + url);
        EntityPlayerMP ida = TestHost.player("Ida");
        CustomSkinManager.setSkin(ida, null); // Re:Skin lost it; the aging pass sets it again
        // 0.931 is the scale for age 16: 0.55 + (16 - 5) / 13 × 0.45 ≈ 0.931.
        assertEquals(0.931F, ModelData.get(ida).head.scaleY, 0.001F);

        passYears(1);
        String out = TestHost.run("Ida: /age");
        assertTrue(out, out.contains("[Ida] {Korenya} › Your age: 17 years."));
        assertEquals(17, CapabilityCharacterData.get(ida).getApparentAge().intValue());
        // mpm scale Ida for 17: 0.55 + 12 / 13 * 0.45; female arms 0.78 of that
        assertEquals(0.965F, ModelData.get(ida).head.scaleY, 0.001F);
        assertEquals(0.753F, ModelData.get(ida).arms.scaleX, 0.001F);
        assertEquals(url, CustomSkinManager.getSkin(ida));
    }

    @Test
    public void loginCatchesUpAndOnlyTheDevelopersHybridStopsAt18() {
        TestHost.run("login Host");
        create("Jo", "human", "16");
        create("Naveya", "meifwa", "16");
        create("Kit", "werewolf", "16");
        TestHost.run("Naveya: /vampire turn Naveya", "Naveya: /vampire turn Kit"); // the developer is an operator
        assertTrue(CapabilityCharacterData.get(TestHost.player("Kit")).isHybridVampireTraits());

        // Jo is offline while the year passes, so the age of 17 can only come from the catch-up at
        // login.
        TestHost.run("logout Jo");
        World overworld = TestHost.get().server.func_71218_a(0);
        overworld.func_72877_b(overworld.func_72820_D() + 366 * 24000L);
        TestHost.run("tick", "login Jo");
        assertEquals(17, CapabilityCharacterData.get(TestHost.player("Jo")).getAge().intValue());

        // Naveya and Kit both started at 16. After the year above and these three they are 20, but
        // the developer's turned character stops at 18 and is marked age-locked. Kit, turned with
        // hybrid traits, keeps aging.
        passYears(3);
        ICharacterData naveya = CapabilityCharacterData.get(TestHost.player("Naveya"));
        assertEquals(18, naveya.getAge().intValue());
        assertEquals(18, naveya.getApparentAge().intValue());
        assertTrue(naveya.isVampireAgeLocked());
        ICharacterData kit = CapabilityCharacterData.get(TestHost.player("Kit"));
        assertEquals(20, kit.getAge().intValue());
        assertFalse(kit.isVampireAgeLocked());
    }

    @Test
    public void oldAgeWarnsFiveYearsBeforeTheLifespanThenEndsTheCharacter() {
        TestHost.run("login Host");
        // The extra 20 ticks give the first aging interval a chance to run before the first output
        // is checked.
        String out = create("Lou", "human", "60") + TestHost.run("tick 20");
        ICharacterData data = CapabilityCharacterData.get(TestHost.player("Lou"));
        int lifespan = data.getNaturalLifespanYears().intValue();
        int warnedAt = -1;
        // Each pass checks the previous output for the warning, then ages the character one more
        // year while it lives. The test fails if the character is still alive after 40 years.
        for (int years = 0; data.hasCharacter(); years++) {
            assertTrue("still alive at " + data.getAge(), years <= 40);
            if (out.contains("[Lou] {Korenya} › You feel your age catching up with you.")) {
                // The warning must appear only once.
                assertEquals(-1, warnedAt);
                warnedAt = data.getAge().intValue();
            }
            if (data.hasCharacter()) {
                out = passYears(1);
            }
        }
        // The expected warning age is five years before the lifespan, but never below the starting
        // age of 60. A lifespan of 95 warns at 90, and one of 63 warns at once, at 60.
        assertEquals(Math.max(60, lifespan - 5), warnedAt);
        assertEquals(lifespan, data.getAge().intValue());
        assertTrue(data.needsNewCharacter());
        // Dying at the lifespan clears the character and opens the wizard again at step 1.
        assertTrue(out, out.contains("[Lou] {Korenya} › Your character has died of old age.\n[Lou] {Korenya} › Step 1/8"));
        assertFalse(out, out.contains("Welcome to Korenya")); // the introduction was already seen
    }
}
