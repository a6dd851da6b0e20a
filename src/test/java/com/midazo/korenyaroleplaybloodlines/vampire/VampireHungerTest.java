/*
 * Tests blood hunger, which the aging tick drives by comparing world time with the last-fed tick
 * in ICharacterData. At 20000 ticks past feeding, the vampire gets one warning. At 24000 ticks the
 * character is deleted and character creation restarts. The tests move the Admin's world time to
 * an offset from the last-fed tick and then run 20 ticks so the check fires. Only vampires are
 * checked, and a new feeding moves both deadlines.
 */
package com.midazo.korenyaroleplaybloodlines.vampire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.network.MessageVampireAbilityAction;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 5: blood hunger, run by the aging tick. */
public class VampireHungerTest {

    /**
     * Kept without the "[name] " prefix so that it can be matched for any player by prepending
     * that prefix, or found in any line on its own.
     */
    private static final String WARNING = "{Korenya} › You haven't fed today. Feed soon, or you will die.";

    @BeforeClass
    public static void start() {
        TestHost.run("login Admin", "op Admin");
    }

    private static World world() {
        return TestHost.player("Admin").func_71121_q();
    }

    @Test
    public void aDayWithoutBloodEndsTheCharacter() {
        TestHost.createCharacter("Starve", "human");
        TestHost.run("Admin: /vampire turn Starve");
        ICharacterData data = CapabilityCharacterData.get(TestHost.player("Starve"));
        // Read once, right after turning; both deadlines below are offsets from it.
        long fed = data.getLastFedWorldTick();

        world().func_82738_a(fed + 20000L);
        String out = TestHost.run("tick 20");
        assertTrue(out, out.contains("[Starve] " + WARNING));
        // The warning is expected to leave food at 2.
        assertEquals(2, TestHost.player("Starve").func_71024_bL().func_75116_a());
        // A second pass past the same deadline stays silent, so the warning is given only once per
        // feeding.
        assertFalse(TestHost.run("tick 20").contains(WARNING));

        world().func_82738_a(fed + 24000L);
        out = TestHost.run("tick 20");
        assertTrue(out, out.contains("[Starve] {Korenya} › A full day without blood was more than your body could bear. Your character has died."));
        assertTrue(out, out.contains("[Starve] {Korenya} › Step 1/8: Choose your race"));
        // On death the character is gone and a new one is required, with creation restarting at
        // step 1 of 8.
        assertFalse(data.hasCharacter());
        assertTrue(data.needsNewCharacter());
    }

    @Test
    public void feedingResetsTheClockAndOnlyVampiresHunger() {
        TestHost.createCharacter("Thirst", "human");
        TestHost.createCharacter("Donor", "human");
        TestHost.run("Admin: /vampire turn Thirst");
        // Feed is switched on so that the later use on Donor feeds.
        TestHost.sendToServer("Thirst", new MessageVampireAbilityAction(VampireAbility.FEED));
        ICharacterData data = CapabilityCharacterData.get(TestHost.player("Thirst"));

        world().func_82738_a(data.getLastFedWorldTick() + 20000L);
        String out = TestHost.run("tick 20");
        assertTrue(out, out.contains("[Thirst] " + WARNING));
        assertFalse(out, out.contains("[Donor] " + WARNING));

        TestHost.run("use Thirst Donor");
        EntityPlayerMP thirst = TestHost.player("Thirst");
        // The food was at 2 after the warning, and feeding adds 4, so 2 + 4 = 6.
        assertEquals(6, thirst.func_71024_bL().func_75116_a());
        // Feeding clears the warning flag, so the next deadline can warn again.
        assertFalse(data.hasReceivedHungerWarning());
        long fed = data.getLastFedWorldTick();

        // The old deadline passes without harm; the new one warns again.
        world().func_82738_a(fed + 19900L);
        assertFalse(TestHost.run("tick 20").contains("[Thirst] " + WARNING));
        world().func_82738_a(fed + 20000L);
        assertTrue(TestHost.run("tick 20").contains("[Thirst] " + WARNING));
        assertTrue(data.hasCharacter());
    }
}
