package com.midazo.korenyaroleplaybloodlines.admin;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * The developer account (Naveya): recognised by its game profile name alone, so the same check
 * works on the client for other players.
 */
public final class DeveloperAuth {

    private static final String DEVELOPER_NAME = "Naveya";

    /**
     * The developer's last known character, keyed by player UUID, so it can be put back after the
     * permadeath wipe. Kept in memory only; a login or a death with a character takes a fresh one.
     */
    private static final Map<UUID, NBTTagCompound> SNAPSHOTS =
            new ConcurrentHashMap<UUID, NBTTagCompound>();

    private DeveloperAuth() {
    }

    public static boolean isDeveloper(EntityPlayer player) {
        if (player == null) {
            return false;
        }
        GameProfile profile = player.func_146103_bH();
        return profile != null && DEVELOPER_NAME.equals(profile.getName());
    }

    /** Makes the developer an operator if not one already. Nothing happens for anyone else. */
    public static void grantIfDeveloper(EntityPlayerMP player) {
        if (!isDeveloper(player)) {
            return;
        }
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) {
            return;
        }
        GameProfile profile = player.func_146103_bH();
        if (!server.func_184103_al().func_152596_g(profile)) {
            server.func_184103_al().func_152605_a(profile);
        }
    }

    /**
     * For the developer only: a held character is remembered, and a wiped one is restored from
     * the last snapshot.
     */
    public static void enforceDeveloperCharacter(EntityPlayerMP player, ICharacterData data) {
        if (data == null || !isDeveloper(player)) {
            return;
        }
        UUID id = player.func_110124_au();
        if (data.hasCharacter()) {
            SNAPSHOTS.put(id, CapabilityCharacterData.snapshotCharacter(data));
            return;
        }
        NBTTagCompound snapshot = SNAPSHOTS.get(id);
        if (snapshot != null) {
            CapabilityCharacterData.restoreCharacter(data, snapshot);
        }
    }
}
