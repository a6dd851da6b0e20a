/*
 * Tests the bridge to the Wings library. Toggling WINGS as a vampire puts bat wings in the slot
 * that FlightApparatuses.find reads. Toggling again empties that slot and ends flight, and players
 * without a vampire character get nothing. While Flights reports flying, the food level, the
 * saturation and the stored exhaustion all stay as they are, so the exhaustion is only spent after
 * landing.
 */
package com.midazo.korenyaroleplaybloodlines.vampire.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.network.MessageVampireAbilityAction;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbility;

import java.lang.reflect.Field;

import me.paulf.wings.server.apparatus.FlightApparatuses;
import me.paulf.wings.server.flight.Flights;
import me.paulf.wings.server.item.WingsItems;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.FoodStats;

import org.junit.Test;

/** Wings: bat wings for vampires with wings on; flight keeps food, saturation and exhaustion. */
public class WingsIntegrationTest {

    /**
     * Exhaustion is read through reflection on FoodStats' private field; if the name is absent,
     * getDeclaredField throws NoSuchFieldException and the test fails.
     */
    private static float exhaustion(EntityPlayerMP player) throws Exception {
        Field f = FoodStats.class.getDeclaredField("field_75126_c");
        f.setAccessible(true);
        return f.getFloat(player.func_71024_bL());
    }

    @Test
    public void flyingOnBatWingsCostsNoFood() throws Exception {
        TestHost.createCharacter("Nosfer", "human");
        TestHost.run("op Nosfer", "Nosfer: /vampire turn Nosfer");
        EntityPlayerMP nosfer = TestHost.player("Nosfer");
        TestHost.sendToServer("Nosfer", new MessageVampireAbilityAction(VampireAbility.WINGS));
        assertSame(WingsItems.BAT_WINGS, FlightApparatuses.find(nosfer).func_77973_b());

        // Flying is set directly before the 4.5 exhaustion is added. Three ticks later, food is
        // still 20, saturation 5 and exhaustion exactly 4.5, so nothing was spent.
        Flights.get(nosfer).setIsFlying(true);
        nosfer.func_71024_bL().func_75113_a(4.5F);
        TestHost.run("tick 3");
        FoodStats food = nosfer.func_71024_bL();
        assertEquals(20, food.func_75116_a());
        assertEquals(5.0F, food.func_75115_e(), 0.001F);
        assertEquals(4.5F, exhaustion(nosfer), 0.001F);

        // Landed, the same exhaustion uses up a point of saturation.
        Flights.get(nosfer).setIsFlying(false);
        TestHost.run("tick 1");
        assertEquals(4.0F, food.func_75115_e(), 0.001F);
        assertEquals(0.5F, exhaustion(nosfer), 0.001F);
    }

    @Test
    public void onlyVampiresWithWingsOnGetWings() {
        TestHost.createCharacter("Orlok", "human");
        EntityPlayerMP orlok = TestHost.player("Orlok");
        // Orlok is still human here, so the toggle leaves the slot empty.
        TestHost.sendToServer("Orlok", new MessageVampireAbilityAction(VampireAbility.WINGS));
        assertTrue(FlightApparatuses.find(orlok).func_190926_b());

        // Turning alone gives no wings; WINGS must still be toggled.
        TestHost.run("op Orlok", "Orlok: /vampire turn Orlok");
        assertTrue(FlightApparatuses.find(orlok).func_190926_b());

        // Wings on, then off again: the slot empties and flight ends.
        TestHost.sendToServer("Orlok", new MessageVampireAbilityAction(VampireAbility.WINGS));
        Flights.get(orlok).setIsFlying(true);
        TestHost.sendToServer("Orlok", new MessageVampireAbilityAction(VampireAbility.WINGS));
        assertTrue(FlightApparatuses.find(orlok).func_190926_b());
        assertFalse(Flights.get(orlok).isFlying());
    }
}
