// Stand-in for Vampirism (not the real mod): the base of Vampirism's vampire mobs.
package de.teamlapen.vampirism.entity.vampire;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityVampireBase extends EntityCreature {
    public EntityVampireBase(World world) {
        super(world);
    }
}
