// Stand-in for Minecraft 1.12.2 (not the real game): the client's connection; here it only keeps the player
// list (one NetworkPlayerInfo per player on the server, by UUID), which the host's tick keeps in step.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;

public class NetHandlerPlayClient {
    private final GameProfile field_175107_d;
    private final Map<UUID, NetworkPlayerInfo> field_147310_i = new LinkedHashMap<UUID, NetworkPlayerInfo>();

    public NetHandlerPlayClient(Minecraft mc, GameProfile profile) {
        this.field_175107_d = profile;
    }

    public NetworkPlayerInfo func_175102_a(UUID id) {
        return field_147310_i.get(id);
    }

    public GameProfile func_175105_e() { return field_175107_d; }

    /** Stand-in only: the player list now holds exactly these players (new ones added, gone ones removed). */
    public void standinSetPlayers(List<GameProfile> profiles) {
        Set<UUID> present = new HashSet<UUID>();
        for (GameProfile profile : profiles) {
            present.add(profile.getId());
            if (!field_147310_i.containsKey(profile.getId())) {
                field_147310_i.put(profile.getId(), new NetworkPlayerInfo(profile));
            }
        }
        for (UUID id : new ArrayList<UUID>(field_147310_i.keySet())) {
            if (!present.contains(id)) {
                field_147310_i.remove(id);
            }
        }
    }
}
