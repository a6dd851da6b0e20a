// Stand-in for Vampirism (not the real mod): per-player faction and level, kept by player id, so they outlast death
// and relogin.
package de.teamlapen.vampirism.entity.factions;

import de.teamlapen.vampirism.api.VReference;
import de.teamlapen.vampirism.api.entity.factions.IFaction;
import de.teamlapen.vampirism.api.entity.factions.IFactionPlayerHandler;
import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;
import de.teamlapen.vampirism.player.LevelAttributeModifier;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

public class FactionPlayerHandler implements IFactionPlayerHandler {
    private static final Map<UUID, FactionPlayerHandler> HANDLERS = new HashMap<UUID, FactionPlayerHandler>();

    private EntityPlayer player;
    private IPlayableFaction currentFaction;
    private int currentLevel;

    private FactionPlayerHandler(EntityPlayer player) {
        this.player = player;
    }

    public static FactionPlayerHandler get(EntityPlayer player) {
        if (player == null) return null;
        FactionPlayerHandler handler = HANDLERS.get(player.func_110124_au());
        if (handler == null) {
            handler = new FactionPlayerHandler(player);
            HANDLERS.put(player.func_110124_au(), handler);
        } else if (handler.player != player) {
            // A new entity of the same player (respawned or logged in again) gets the level's modifiers.
            handler.player = player;
            LevelAttributeModifier.applyLevel(player, handler.currentFaction == VReference.VAMPIRE_FACTION ? handler.currentLevel : 0,
                    VReference.VAMPIRE_FACTION.getHighestReachableLevel());
        }
        return handler;
    }

    @Override public int getCurrentLevel() { return currentLevel; }

    @Override
    public boolean isInFaction(IFaction faction) {
        return currentFaction != null && currentFaction == faction;
    }

    @Override
    public boolean setFactionAndLevel(IPlayableFaction faction, int level) {
        if (faction == null) {
            level = 0;
        } else if (level < 0 || level > faction.getHighestReachableLevel()) {
            return false;
        }
        currentFaction = level == 0 ? null : faction;
        currentLevel = level;
        // Vampire levels change the player's speed, damage and health like the mod does.
        LevelAttributeModifier.applyLevel(player, currentFaction == VReference.VAMPIRE_FACTION ? currentLevel : 0,
                VReference.VAMPIRE_FACTION.getHighestReachableLevel());
        return true;
    }
}
