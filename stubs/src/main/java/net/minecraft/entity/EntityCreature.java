// Stand-in for Minecraft 1.12.2 (not the real game): a creature mob; no AI or pathfinding here.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityCreature extends EntityLiving {
    public EntityCreature(World world) {
        super(world);
    }
}
