// Stand-in for Vampirism (not the real mod): a player's faction and level.
package de.teamlapen.vampirism.api.entity.factions;

public interface IFactionPlayerHandler {
    int getCurrentLevel();

    boolean isInFaction(IFaction faction);

    /** Joins {@code faction} (null = leave every faction) at {@code level}; false if the level is out of range. */
    boolean setFactionAndLevel(IPlayableFaction faction, int level);
}
