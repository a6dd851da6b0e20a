// Stand-in for Minecraft 1.12.2 (not the real game): the online players, operators with levels, banned
// addresses, sending to everyone, and moving a player to another dimension.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ChatType;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.ITeleporter;

public class PlayerList {
    /** The level an operator gets from addOp. */
    public static final int STANDIN_OP_LEVEL = 4;

    private final List<EntityPlayerMP> playerEntityList = new ArrayList<EntityPlayerMP>();
    private final Map<UUID, Integer> opLevels = new LinkedHashMap<UUID, Integer>();
    private final Map<String, String> bannedIps = new LinkedHashMap<String, String>();

    public PlayerList(MinecraftServer server) {
    }

    public List<EntityPlayerMP> func_181057_v() {
        return playerEntityList;
    }

    public String[] func_72369_d() {
        String[] names = new String[playerEntityList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = playerEntityList.get(i).func_70005_c_();
        }
        return names;
    }

    /** The online player with that name (ignoring case), or null. */
    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP p : playerEntityList) {
            if (p.func_70005_c_().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    public EntityPlayerMP func_177451_a(UUID id) {
        for (EntityPlayerMP p : playerEntityList) {
            if (p.func_110124_au().equals(id)) {
                return p;
            }
        }
        return null;
    }

    // ---- operators ----

    private static UUID idOf(GameProfile profile) {
        return EntityPlayer.func_146094_a(profile);
    }

    /** True when the profile is an operator. */
    public boolean func_152596_g(GameProfile profile) {
        return opLevels.containsKey(idOf(profile));
    }

    public void func_152605_a(GameProfile profile) {
        standinSetOpLevel(profile, STANDIN_OP_LEVEL);
    }

    /** Stand-in: the profile's op level, 0 for non-operators. */
    public int standinGetOpLevel(GameProfile profile) {
        Integer level = opLevels.get(idOf(profile));
        return level == null ? 0 : level;
    }

    /** Stand-in: makes the profile an operator with the level (0 or less removes it). */
    public void standinSetOpLevel(GameProfile profile, int level) {
        if (level <= 0) {
            opLevels.remove(idOf(profile));
        } else {
            opLevels.put(idOf(profile), level);
        }
    }

    // ---- banned addresses ----

    public void standinBanIp(String address, String reason) {
        bannedIps.put(address, reason == null ? "Banned by an operator." : reason);
    }

    public boolean standinIsIpBanned(String address) {
        return bannedIps.containsKey(address);
    }

    /** Banned address to ban reason. */
    public Map<String, String> standinBannedIps() {
        return bannedIps;
    }

    // ---- sending ----

    public void func_148540_a(Packet<?> packet) {
        for (EntityPlayerMP p : new ArrayList<EntityPlayerMP>(playerEntityList)) {
            p.field_71135_a.func_147359_a(packet);
        }
    }

    /** Sends a system message to every player. */
    public void func_148539_a(ITextComponent component) {
        func_148544_a(component, true);
    }

    public void func_148544_a(ITextComponent component, boolean isSystem) {
        func_148540_a(new SPacketChat(component, isSystem ? ChatType.SYSTEM : ChatType.CHAT));
    }

    // ---- dimensions ----

    /**
     * Takes the player out of its world, places it in the world of the dimension (transferEntityToWorld), then
     * sends the client its new position.
     */
    public void transferPlayerToDimension(EntityPlayerMP player, int dimension, ITeleporter teleporter) {
        int lastDimension = player.field_71093_bK;
        WorldServer from = player.field_71133_b.func_71218_a(player.field_71093_bK);
        player.field_71093_bK = dimension;
        WorldServer to = player.field_71133_b.func_71218_a(player.field_71093_bK);
        from.func_72973_f(player);
        player.field_70128_L = false;
        transferEntityToWorld(player, lastDimension, from, to, teleporter);
        player.field_71135_a.func_147364_a(player.field_70165_t, player.field_70163_u, player.field_70161_v,
            player.field_70177_z, player.field_70125_A);
    }

    /**
     * The entity's x and z are scaled by the worlds' movement factors (and cut to whole blocks), then the
     * teleporter places it in the new world, which it joins.
     */
    public void transferEntityToWorld(Entity entity, int lastDimension, WorldServer from, WorldServer to, ITeleporter teleporter) {
        double moveFactor = from.field_73011_w.getMovementFactor() / to.field_73011_w.getMovementFactor();
        double x = (int) (entity.field_70165_t * moveFactor);
        double z = (int) (entity.field_70161_v * moveFactor);
        float yaw = entity.field_70177_z;
        if (entity.func_70089_S()) {
            entity.func_70012_b(x, entity.field_70163_u, z, entity.field_70177_z, entity.field_70125_A);
            teleporter.placeEntity(to, entity, yaw);
            to.func_72838_d(entity);
        }
    }

    // ---- used by the server ----

    public void standinAdd(EntityPlayerMP player) {
        playerEntityList.add(player);
    }

    public void standinRemove(EntityPlayerMP player) {
        playerEntityList.remove(player);
    }

    public void standinReplace(EntityPlayerMP oldPlayer, EntityPlayerMP newPlayer) {
        int index = playerEntityList.indexOf(oldPlayer);
        if (index >= 0) {
            playerEntityList.set(index, newPlayer);
        } else {
            playerEntityList.add(newPlayer);
        }
    }
}
