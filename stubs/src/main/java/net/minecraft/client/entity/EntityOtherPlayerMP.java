// Stand-in for Minecraft 1.12.2 (not the real game): another player, as mirrored in the client world.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.World;

public class EntityOtherPlayerMP extends AbstractClientPlayer {
    public EntityOtherPlayerMP(World world, GameProfile profile) {
        super(world, profile);
    }
}
