// Stand-in for Electroblob's Wizardry (not the real mod): a handful of spells across the elements and tiers.
package electroblob.wizardry.registry;

import electroblob.wizardry.constants.Element;
import electroblob.wizardry.constants.Tier;
import electroblob.wizardry.spell.Heal;
import electroblob.wizardry.spell.None;
import electroblob.wizardry.spell.Spell;

/**
 * Every spell gets its network id when this class loads, in field order, so none is always id 0;
 * Wizardry registers far more spells through Forge's spell registry instead.
 */
public final class Spells {
    private Spells() {}

    // name, element, tier, mana cost, cooldown ticks, continuous
    public static final Spell none = new None();
    public static final Spell magic_missile = new Spell("magic_missile", Element.MAGIC, Tier.NOVICE, 5, 10, false);
    public static final Spell ignite = new Spell("ignite", Element.FIRE, Tier.NOVICE, 10, 20, false);
    public static final Spell flame_ray = new Spell("flame_ray", Element.FIRE, Tier.APPRENTICE, 15, 0, true);
    public static final Spell fireball = new Spell("fireball", Element.FIRE, Tier.ADVANCED, 25, 60, false);
    public static final Spell meteor = new Spell("meteor", Element.FIRE, Tier.MASTER, 100, 200, false);
    public static final Spell freeze = new Spell("freeze", Element.ICE, Tier.NOVICE, 5, 15, false);
    public static final Spell ice_shard = new Spell("ice_shard", Element.ICE, Tier.APPRENTICE, 10, 20, false);
    public static final Spell arc = new Spell("arc", Element.LIGHTNING, Tier.NOVICE, 10, 15, false);
    public static final Spell lightning_bolt = new Spell("lightning_bolt", Element.LIGHTNING, Tier.ADVANCED, 40, 80, false);
    public static final Spell wither = new Spell("wither", Element.NECROMANCY, Tier.NOVICE, 10, 20, false);
    public static final Spell summon_zombie = new Spell("summon_zombie", Element.NECROMANCY, Tier.APPRENTICE, 40, 100, false);
    public static final Spell dig = new Spell("dig", Element.EARTH, Tier.NOVICE, 10, 10, false);
    public static final Spell earthquake = new Spell("earthquake", Element.EARTH, Tier.MASTER, 75, 300, false);
    public static final Spell invisibility = new Spell("invisibility", Element.SORCERY, Tier.APPRENTICE, 35, 200, false);
    public static final Spell telekinesis = new Spell("telekinesis", Element.SORCERY, Tier.NOVICE, 5, 10, false);
    public static final Spell heal = new Heal("heal", Tier.NOVICE, 5, 20, 4.0F);
    public static final Spell heal_ally = new Heal("heal_ally", Tier.APPRENTICE, 10, 40, 8.0F);

    /** Loads this class, so every spell above is registered. */
    public static void init() {
    }
}
