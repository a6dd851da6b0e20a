/*
 * Sets a player's extra max health from their race, kept as a single additive modifier under a
 * fixed UUID. applyRaceAttributes removes any earlier modifier and asks healthDeltaFor for the new
 * amount. It adds a modifier only when that amount is non-zero, then lowers current health if it
 * is now above the new maximum. Calling it again for the same race leaves the same single modifier
 * in place.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import com.midazo.korenyaroleplaybloodlines.race.Race;

import java.util.UUID;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;

public final class RaceCombatHandler {
    /**
     * The fixed id lets each call find and replace the modifier from the previous call, so a race
     * change swaps the bonus instead of stacking a second one.
     */
    private static final UUID MODIFIER_ID = UUID.fromString("7b17c9c0-2f0a-4e34-9f1f-2c0f8c1a9a10");
    private static final String MODIFIER_NAME = "korenya_race_toughness";

    private RaceCombatHandler() {
    }

    public static void applyRaceAttributes(EntityPlayer player, Race race) {
        IAttributeInstance maxHealth = player.func_110148_a(SharedMonsterAttributes.field_111267_a);
        if (maxHealth == null) {
            return;
        }

        AttributeModifier existing = maxHealth.func_111127_a(MODIFIER_ID);
        if (existing != null) {
            maxHealth.func_111124_b(existing);
        }

        double delta = healthDeltaFor(race);
        if (delta != 0) {
            // Operation 0: add the delta to the base value.
            maxHealth.func_111121_a(new AttributeModifier(MODIFIER_ID, MODIFIER_NAME, delta, 0));
        }

        // For example, a player at 20 health whose maximum drops by 4 to 16 is set to 16.
        if (player.func_110143_aJ() > player.func_110138_aP()) {
            player.func_70606_j(player.func_110138_aP());
        }
    }

    /**
     * Only MEIFWA returns -4.0; every other race returns 0, which means no modifier is added. A
     * null race throws NullPointerException at the switch.
     */
    private static double healthDeltaFor(Race race) {
        switch (race) {
            case MEIFWA:
                return -4.0D;
            default:
                return 0.0D;
        }
    }
}
