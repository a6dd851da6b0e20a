// Stand-in for Minecraft 1.12.2 (not the real game): the client's world (isRemote true) holding the mirrored
// players by entity id. Sounds a player makes here are heard only when that player is the local one.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public class WorldClient extends World {
    public final int standinDimension;

    public WorldClient(NetHandlerPlayClient connection, int dimension) {
        super(dimension, true);
        this.standinDimension = dimension;
    }

    public void func_73027_a(int entityId, Entity entity) {
        Entity old = func_73045_a(entityId);
        if (old != null) {
            func_72900_e(old);
        }
        entity.func_145769_d(entityId);
        func_72838_d(entity);
    }

    public Entity func_73028_b(int entityId) {
        Entity entity = func_73045_a(entityId);
        if (entity != null) {
            func_72900_e(entity);
        }
        return entity;
    }

    @Override
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound,
                              SoundCategory category, float volume, float pitch) {
        if (player == Minecraft.func_71410_x().field_71439_g) {
            Minecraft.func_71410_x().func_147118_V().func_147682_a(
                new PositionedSoundRecord(sound, category, volume, pitch, (float) x, (float) y, (float) z));
        }
    }
}
