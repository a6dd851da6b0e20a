package com.midazo.korenyaroleplaybloodlines.economy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.world.KorenyaCalendar;

import net.minecraft.world.World;

import org.junit.Test;

public class EraChangeTest {

    @Test
    public void fromYear1900ACharacterGetsTheWonGrantOnce() {
        TestHost.createCharacter("Mo", "human");
        // A vampire does not die of old age, so the character lives to see the modern era.
        String out = TestHost.run("op Mo", "Mo: /vampire turn Mo", "tick 40", "Mo: /balance");
        assertTrue(out, out.contains("[Mo] {Korenya} › Your balance: 200 gold, 200 silver, 200 copper."));

        World overworld = TestHost.get().server.func_71218_a(0);
        StringBuilder all = new StringBuilder();
        while (KorenyaCalendar.get(overworld).getYear() < 1900) {
            overworld.func_72877_b(overworld.func_72820_D() + 36500 * 24000L);
            all.append(TestHost.run("tick"));
        }
        all.append(TestHost.run("tick 40", "Mo: /balance"));
        String text = all.toString();
        String grant = "[Mo] {Korenya} › Korenya has entered the modern era. You have received 2000 won.";
        assertEquals(text, 1, text.split(java.util.regex.Pattern.quote(grant), -1).length - 1);
        assertTrue(text, text.contains("[Mo] {Korenya} › Your balance: 2000 won."));
        assertEquals(2000L, CapabilityCharacterData.get(TestHost.player("Mo")).getWon());
    }
}
