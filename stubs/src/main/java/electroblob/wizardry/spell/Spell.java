// Stand-in for Electroblob's Wizardry (not the real mod): a spell with its id, element, tier, cost and cooldown.
package electroblob.wizardry.spell;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.constants.Tier;
import electroblob.wizardry.registry.Spells;
import electroblob.wizardry.util.SpellModifiers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class Spell {
    /** Every registered spell, index = network id (0 is {@link Spells#none}). */
    private static final List<Spell> REGISTRY = new ArrayList<Spell>();

    private final ResourceLocation registryName;
    private final Element element;
    private final Tier tier;
    private final int cost;
    private final int cooldown;
    /** True for spells cast every tick while the key is held (cost is then per second). */
    public final boolean isContinuous;
    private final int networkID;

    public Spell(String name, Element element, Tier tier, int cost, int cooldown, boolean isContinuous) {
        this.registryName = new ResourceLocation("ebwizardry", name);
        this.element = element;
        this.tier = tier;
        this.cost = cost;
        this.cooldown = cooldown;
        this.isContinuous = isContinuous;
        this.networkID = REGISTRY.size();
        REGISTRY.add(this);
    }

    public int networkID() { return networkID; }

    public Element getElement() { return element; }

    public Tier getTier() { return tier; }

    public int getCost() { return cost; }

    public int getCooldown() { return cooldown; }

    /** Instant spells tell the other clients about the cast; continuous ones do not. */
    public boolean requiresPacket() { return !isContinuous; }

    /** "magic_missile" becomes "Magic Missile". */
    public String getDisplayName() {
        StringBuilder out = new StringBuilder();
        for (String word : registryName.func_110623_a().split("_")) {
            if (word.isEmpty()) continue;
            if (out.length() > 0) out.append(' ');
            out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.toString();
    }

    /** Casts the spell; true if it did something. The base spell only needs a living caster. */
    public boolean cast(World world, EntityPlayer caster, EnumHand hand, int ticksInUse, SpellModifiers modifiers) {
        return caster != null && caster.func_70089_S();
    }

    /** All spells except {@link Spells#none}, in network id order. */
    public static List<Spell> getAllSpells() {
        Spells.init();
        List<Spell> spells = new ArrayList<Spell>(REGISTRY);
        spells.remove(Spells.none);
        return Collections.unmodifiableList(spells);
    }

    /** The spell with this network id, or {@link Spells#none} for an unknown id. */
    public static Spell byNetworkID(int id) {
        Spells.init();
        if (id < 0 || id >= REGISTRY.size()) return Spells.none;
        return REGISTRY.get(id);
    }

    @Override
    public String toString() { return registryName.toString(); }
}
