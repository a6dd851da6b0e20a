// Stand-in for Minecraft 1.12.2 (not the real game): a player as the client sees it: its player-list entry
// (skin and skin model type) and its FOV modifier (posted as FOVUpdateEvent).
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractClientPlayer extends EntityPlayer {
    private NetworkPlayerInfo field_175157_a;

    public AbstractClientPlayer(World world, GameProfile profile) {
        super(world, profile);
    }

    protected NetworkPlayerInfo func_175155_b() {
        if (field_175157_a == null) {
            NetHandlerPlayClient connection = Minecraft.func_71410_x().func_147114_u();
            if (connection != null) {
                field_175157_a = connection.func_175102_a(func_110124_au());
            }
        }
        return field_175157_a;
    }

    public ResourceLocation func_110306_p() {
        NetworkPlayerInfo info = func_175155_b();
        return info == null ? NetworkPlayerInfo.STANDIN_DEFAULT_SKIN : info.func_178837_g();
    }

    public String func_175154_l() {
        NetworkPlayerInfo info = func_175155_b();
        return info == null ? "default" : info.func_178851_f();
    }

    /** 1.0 (the mirror has no flight or speed state of its own), then whatever FOVUpdateEvent makes of it. */
    public float func_175156_o() {
        FOVUpdateEvent event = new FOVUpdateEvent(this, 1.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewfov();
    }
}
