// Stand-in for Vampirism (not the real mod): the level-based attribute modifiers (one fixed id per attribute).
package de.teamlapen.vampirism.player;

import java.util.UUID;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;

public class LevelAttributeModifier {
    private static final UUID SPEED = UUID.fromString("0b4b4a6c-46a2-4bb0-a2d6-6a0bd3e5c2f1");
    private static final UUID DAMAGE = UUID.fromString("7ad3c0a1-3d5e-4a3f-9f0e-1c2b8d6e4a90");
    private static final UUID HEALTH = UUID.fromString("56c17a4e-8a7b-4f3d-b1c2-0e9d8f7a6b53");

    /** The modifier id used for {@code attribute}, or null if levels do not change it. */
    public static UUID getUUID(IAttribute attribute) {
        if (attribute == SharedMonsterAttributes.field_111263_d) return SPEED;
        if (attribute == SharedMonsterAttributes.field_111264_e) return DAMAGE;
        if (attribute == SharedMonsterAttributes.field_111267_a) return HEALTH;
        return null;
    }

    /** Replaces the level modifiers: speed +15%, damage +4 and health +6 at the highest level, scaled by level. */
    public static void applyLevel(EntityPlayer player, int level, int maxLevel) {
        double fraction = maxLevel <= 0 ? 0 : Math.max(0, Math.min(1, (double) level / maxLevel));
        apply(player, SharedMonsterAttributes.field_111263_d, "Vampire speed", 0.15D * fraction, 2);
        apply(player, SharedMonsterAttributes.field_111264_e, "Vampire damage", 4.0D * fraction, 0);
        apply(player, SharedMonsterAttributes.field_111267_a, "Vampire health", 6.0D * fraction, 0);
    }

    private static void apply(EntityPlayer player, IAttribute attribute, String name, double amount, int operation) {
        IAttributeInstance instance = player.func_110148_a(attribute);
        if (instance == null) return;
        UUID id = getUUID(attribute);
        if (instance.func_111127_a(id) != null) instance.func_188479_b(id);
        if (amount != 0) instance.func_111121_a(new AttributeModifier(id, name, amount, operation));
    }
}
