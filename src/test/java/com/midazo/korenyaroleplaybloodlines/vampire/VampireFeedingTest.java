/*
 * Covers right-click abilities between players, done through the host's "use" command. Feed drains
 * the target and restores the vampire. Turn and Heal start a venom that makes the target's next
 * death raise them as a vampire, or as a hybrid when the target is a meifwa. The checks for a
 * target with no character, a vampire target, a distant target and a target mid-transformation are
 * also covered. Results are read from ICharacterData, Vampirism's VampirePlayer and speed(), which
 * is expected to read 0.04 while the bite slow lasts and 0.1 otherwise.
 */
package com.midazo.korenyaroleplaybloodlines.vampire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.network.MessageVampireAbilityAction;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import de.teamlapen.vampirism.player.vampire.VampirePlayer;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 2: feeding, turning and healing on right-click, the venom and rising as a Vampire or hybrid. */
public class VampireFeedingTest {

    @BeforeClass
    public static void start() {
        TestHost.run("login Admin", "op Admin");
    }

    /**
     * Builds an attacker by creating a human, turning it through Admin and sending each mode in
     * order; each send toggles once, so listing a mode twice would switch it back off.
     */
    private static void vampire(String name, VampireAbility... modes) {
        TestHost.createCharacter(name, "human");
        TestHost.run("Admin: /vampire turn " + name);
        for (VampireAbility mode : modes) {
            TestHost.sendToServer(name, new MessageVampireAbilityAction(mode));
        }
    }

    private static ICharacterData data(String name) {
        return CapabilityCharacterData.get(TestHost.player(name));
    }

    /**
     * Compared with a 1e-6 tolerance because the value is a double.
     */
    private static double speed(String name) {
        return TestHost.player(name).func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e();
    }

    @Test
    public void feedingDrainsTheTargetAndFeedsTheVampire() {
        vampire("Fang", VampireAbility.FEED);
        TestHost.createCharacter("Prey", "human");
        EntityPlayerMP fang = TestHost.player("Fang");
        // The vampire's own values are lowered first so the gains can be seen. The prey goes from
        // 20 to 19, and half of that 1 point takes the vampire from 10 to 10.5. Food goes 10 + 4 =
        // 14, and blood goes 10 + 6 = 16.
        fang.func_70606_j(10.0F);
        fang.func_71024_bL().func_75114_a(10);
        VampirePlayer.get(fang).setBloodLevel(10);

        TestHost.run("use Fang Prey");
        EntityPlayerMP prey = TestHost.player("Prey");
        // Half a heart (the configured 0.5 hearts) and a point of food are taken; the bite slows.
        assertEquals(19.0F, prey.func_110143_aJ(), 0.001F);
        assertEquals(19, prey.func_71024_bL().func_75116_a());
        assertEquals(0.04D, speed("Prey"), 1e-6);
        // The vampire gets half the drained health, 4 food and 6 of Vampirism's blood.
        assertEquals(10.5F, fang.func_110143_aJ(), 0.001F);
        assertEquals(14, fang.func_71024_bL().func_75116_a());
        assertEquals(16, VampirePlayer.get(fang).getBloodLevel());
        // No tick passes between the bite and this read, so the last-fed tick equals the current
        // world time; the hunger clock counts from this value.
        assertEquals(fang.func_71121_q().func_82737_E(), data("Fang").getLastFedWorldTick());
        // The fang slow lasts 60 ticks.
        TestHost.run("tick 60");
        assertEquals(0.1D, speed("Prey"), 1e-6);
    }

    @Test
    public void theFangSlowEndsForABittenPlayerWhoLogsOutAndBackIn() {
        vampire("Nibbler", VampireAbility.FEED);
        TestHost.createCharacter("Quick", "human");
        TestHost.createCharacter("Slow", "human");
        // Quick is back before the slow ends, Slow only after it.
        TestHost.run("use Nibbler Quick", "logout Quick", "login Quick", "use Nibbler Slow", "logout Slow");
        assertEquals(0.04D, speed("Quick"), 1e-6);
        TestHost.run("tick 60", "login Slow");
        assertEquals(0.1D, speed("Quick"), 1e-6);
        assertEquals(0.1D, speed("Slow"), 1e-6);
    }

    @Test
    public void aTurnBiteStartsTheVenomAndDeathRaisesAVampire() {
        vampire("Sire", VampireAbility.TURN);
        TestHost.createCharacter("Tom", "human");
        // A turn bite also drains 1 point (20 to 19) and slows the target, like a feed bite.
        String out = TestHost.run("use Sire Tom");
        assertTrue(out, out.contains("[Tom] {Korenya} › A cold weight spreads through your body... something is changing in you."));
        ICharacterData tom = data("Tom");
        assertTrue(tom.isBeingTurned());
        assertEquals("Sire", tom.getTurnedByName());
        // The venom lasts 24000 ticks from the moment of the bite.
        assertEquals(TestHost.player("Tom").func_71121_q().func_82737_E() + 24000L, tom.getVenomExpiryWorldTick());
        assertEquals(19.0F, TestHost.player("Tom").func_110143_aJ(), 0.001F);
        assertEquals(0.04D, speed("Tom"), 1e-6);

        // A 40-point fall would kill. On the next tick the death is caught: the player is alive at
        // full 20, is a plain vampire because Tom was human, and is no longer marked as turning.
        TestHost.player("Tom").standinFall(40.0F);
        out = TestHost.run("tick 1");
        assertTrue(out, out.contains("[Tom] {Korenya} › Your body fails you, but the vampire venom in your veins won't let go."));
        assertTrue(TestHost.player("Tom").func_70089_S());
        assertEquals(20.0F, TestHost.player("Tom").func_110143_aJ(), 0.001F);
        assertEquals(Race.VAMPIRE, tom.getRace());
        assertFalse(tom.isHybridVampireTraits());
        assertFalse(tom.isBeingTurned());
    }

    @Test
    public void healingHealsAndItsVenomMakesAMeifwaAHybrid() {
        vampire("Medic", VampireAbility.HEAL);
        TestHost.createCharacter("Kit", "meifwa");
        EntityPlayerMP kit = TestHost.player("Kit");
        // Starting at 5, the heal adds 1, giving the 6 checked below, and it still leaves venom
        // behind.
        kit.func_70606_j(5.0F);
        String out = TestHost.run("use Medic Kit");
        assertTrue(out, out.contains("[Kit] {Korenya} › Warmth spreads through the wound, but something colder lingers beneath it..."));
        assertEquals(6.0F, kit.func_110143_aJ(), 0.001F);
        assertTrue(data("Kit").isBeingTurned());

        // Lowered to 0.5 so that Admin's attack kills. The heal's venom then raises the meifwa as
        // a vampire flagged hybrid.
        kit.func_70606_j(0.5F);
        TestHost.run("attack Admin Kit");
        assertTrue(kit.func_70089_S());
        assertEquals(Race.VAMPIRE, data("Kit").getRace());
        assertTrue(data("Kit").isHybridVampireTraits());
    }

    @Test
    public void rightClickRules() {
        // Bat has both Feed and Turn on; the first bite on Ann below shows that Feed takes
        // priority.
        vampire("Bat", VampireAbility.FEED, VampireAbility.TURN);
        TestHost.createCharacter("Ann", "human");
        TestHost.run("login Nobody");
        assertTrue(TestHost.run("use Bat Nobody").contains("[Bat] {Korenya} › Nobody doesn't have a character yet - you can't feed on them."));

        // Another vampire is bitten for nothing and cannot be turned.
        vampire("Elder");
        EntityPlayerMP bat = TestHost.player("Bat");
        // Set to 10 so that the check below can show a bite on a vampire gives no food.
        bat.func_71024_bL().func_75114_a(10);
        String out = TestHost.run("use Bat Elder");
        assertTrue(out, out.contains("[Bat] {Korenya} › Vampire blood does nothing for your hunger."));
        assertEquals(20.0F, TestHost.player("Elder").func_110143_aJ(), 0.001F);
        assertEquals(10, bat.func_71024_bL().func_75116_a());

        // Moved to 10, 64, 10, out of reach, so the bite is refused and Ann stays at 20.
        TestHost.run("tp Ann 10 64 10");
        assertTrue(TestHost.run("use Bat Ann").contains("[Bat] {Korenya} › You're too far away to do that - get closer."));
        assertEquals(20.0F, TestHost.player("Ann").func_110143_aJ(), 0.001F);

        // Feed comes first; once Ann is mid-turn, Feed can't reach her and the turn bite refreshes the venom.
        TestHost.run("tp Ann 0.5 64 1.5", "tp Bat 0.5 64 0.5");
        TestHost.run("use Bat Ann");
        assertFalse(data("Ann").isBeingTurned());
        // Toggling Feed off leaves only Turn, so the next bite starts the venom.
        TestHost.sendToServer("Bat", new MessageVampireAbilityAction(VampireAbility.FEED));
        TestHost.run("use Bat Ann");
        assertTrue(data("Ann").isBeingTurned());
        // Toggling Feed back on: the bite is now refused for Feed, yet the turn bite still goes
        // through.
        TestHost.sendToServer("Bat", new MessageVampireAbilityAction(VampireAbility.FEED));
        out = TestHost.run("use Bat Ann");
        assertTrue(out, out.contains("[Bat] {Korenya} › Ari is already mid-transformation - Feed can't reach them right now."));
        // 17 is 20 minus 1 for each of the three bites that landed: the feed bite, the first turn
        // bite and the refreshing turn bite.
        assertEquals(17.0F, TestHost.player("Ann").func_110143_aJ(), 0.001F);

        // Venom that wears off leaves her as she was, and a later death is a death.
        EntityPlayerMP ann = TestHost.player("Ann");
        // World time is moved to the venom's expiry tick, and the 20 ticks after it let the expiry
        // be noticed.
        ann.func_71121_q().func_82738_a(data("Ann").getVenomExpiryWorldTick());
        TestHost.run("tick 20");
        assertFalse(data("Ann").isBeingTurned());
        // Without venom, the fall is a real death and the race stays human.
        ann.standinFall(40.0F);
        assertFalse(ann.func_70089_S());
        assertEquals(Race.HUMAN, data("Ann").getRace());
    }
}
