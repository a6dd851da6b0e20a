// Stand-in for Electroblob's Wizardry (not the real mod): heals the caster, scaled by the potency modifier.
package electroblob.wizardry.spell;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.constants.Tier;
import electroblob.wizardry.util.SpellModifiers;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class Heal extends Spell {
    private final float amount;

    public Heal(String name, Tier tier, int cost, int cooldown, float amount) {
        super(name, Element.HEALING, tier, cost, cooldown, false);
        this.amount = amount;
    }

    /** Fails (casts nothing) when the caster is already at full health. */
    @Override
    public boolean cast(World world, EntityPlayer caster, EnumHand hand, int ticksInUse, SpellModifiers modifiers) {
        if (!super.cast(world, caster, hand, ticksInUse, modifiers)) return false;
        if (caster.func_110143_aJ() >= caster.func_110138_aP()) return false;
        caster.func_70691_i(amount * modifiers.get(SpellModifiers.POTENCY));
        return true;
    }
}
