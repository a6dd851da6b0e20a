// Stand-in for Minecraft 1.12.2 (not the real game): a mob (a living entity that is not a player); no AI here.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    public EntityLiving(World world) {
        super(world);
    }
}
