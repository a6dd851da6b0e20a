// Stand-in for Minecraft 1.12.2 (not the real game): who tracks an entity. Simple model: every player in the
// same world tracks every other entity there.
package net.minecraft.entity;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.world.WorldServer;

public class EntityTracker {
    private final WorldServer world;

    public EntityTracker(WorldServer world) {
        this.world = world;
    }

    public Set<? extends EntityPlayer> getTrackingPlayers(Entity entity) {
        Set<EntityPlayer> out = new LinkedHashSet<EntityPlayer>();
        for (EntityPlayer player : world.field_73010_i) {
            if (player != entity) {
                out.add(player);
            }
        }
        return out;
    }

    /** Sends the packet to the players tracking the entity. */
    public void func_151247_a(Entity entity, Packet<?> packet) {
        for (EntityPlayer player : getTrackingPlayers(entity)) {
            if (player instanceof EntityPlayerMP && ((EntityPlayerMP) player).field_71135_a != null) {
                ((EntityPlayerMP) player).field_71135_a.func_147359_a(packet);
            }
        }
    }

    /** Sends the packet to the players tracking the entity and, if it is a player, to itself. */
    public void func_151248_b(Entity entity, Packet<?> packet) {
        func_151247_a(entity, packet);
        if (entity instanceof EntityPlayerMP && ((EntityPlayerMP) entity).field_71135_a != null) {
            ((EntityPlayerMP) entity).field_71135_a.func_147359_a(packet);
        }
    }
}
