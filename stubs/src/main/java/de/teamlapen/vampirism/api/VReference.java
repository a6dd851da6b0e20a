// Stand-in for Vampirism (not the real mod): the shared faction and damage source constants.
package de.teamlapen.vampirism.api;

import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;
import de.teamlapen.vampirism.entity.factions.PlayableFaction;

import net.minecraft.util.DamageSource;

public class VReference {
    public static final IPlayableFaction VAMPIRE_FACTION = new PlayableFaction("Vampire", 14);
    public static final IPlayableFaction HUNTER_FACTION = new PlayableFaction("Hunter", 14);
    public static final DamageSource SUNDAMAGE = new DamageSource("sun").func_76348_h();
}
