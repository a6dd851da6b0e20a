// Stand-in for Vampirism (not the real mod): a faction players can join, with a highest level.
package de.teamlapen.vampirism.api.entity.factions;

public interface IPlayableFaction extends IFaction {
    int getHighestReachableLevel();

    boolean renderLevel();

    void setRenderLevel(boolean render);
}
