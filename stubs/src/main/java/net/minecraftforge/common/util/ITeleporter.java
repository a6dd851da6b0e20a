// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): places an entity in the world it moves to on a dimension
// change (the vanilla Teleporter is one).
package net.minecraftforge.common.util;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public interface ITeleporter {
    void placeEntity(World world, Entity entity, float yaw);
}
