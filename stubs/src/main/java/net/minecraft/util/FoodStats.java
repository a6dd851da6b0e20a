// Stand-in for Minecraft 1.12.2 (not the real game): a player's food level, saturation and exhaustion.
package net.minecraft.util;

import net.minecraft.entity.player.EntityPlayer;

public class FoodStats {
    private int field_75127_a = 20;
    private float field_75125_b = 5.0F;
    private float field_75126_c;

    /** Adds food and saturation, food capped at 20 and saturation at the food level. */
    public void func_75122_a(int food, float saturationModifier) {
        field_75127_a = Math.min(food + field_75127_a, 20);
        field_75125_b = Math.min(field_75125_b + food * saturationModifier * 2.0F, (float) field_75127_a);
    }

    /** Exhaustion above 4 uses up one point of saturation, or of food when saturation is gone. */
    public void func_75118_a(EntityPlayer player) {
        if (field_75126_c > 4.0F) {
            field_75126_c -= 4.0F;
            if (field_75125_b > 0.0F) {
                field_75125_b = Math.max(field_75125_b - 1.0F, 0.0F);
            } else {
                field_75127_a = Math.max(field_75127_a - 1, 0);
            }
        }
    }

    public void func_75113_a(float exhaustion) {
        field_75126_c = Math.min(field_75126_c + exhaustion, 40.0F);
    }

    public int func_75116_a() {
        return field_75127_a;
    }

    public float func_75115_e() {
        return field_75125_b;
    }

    public void func_75114_a(int foodLevel) {
        field_75127_a = foodLevel;
    }

    public void func_75119_b(float saturation) {
        field_75125_b = saturation;
    }
}
