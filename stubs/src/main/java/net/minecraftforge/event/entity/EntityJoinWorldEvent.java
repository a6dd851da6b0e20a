// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): an entity is being added to a world (spawned, loaded
// with its chunk, or a player logging in or changing dimension); cancel to keep a non-player entity out.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class EntityJoinWorldEvent extends EntityEvent {
    private final World world;

    public EntityJoinWorldEvent(Entity entity, World world) {
        super(entity);
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
