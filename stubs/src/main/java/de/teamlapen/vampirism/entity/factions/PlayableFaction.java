// Stand-in for Vampirism (not the real mod): plain faction data.
package de.teamlapen.vampirism.entity.factions;

import de.teamlapen.vampirism.api.entity.factions.IPlayableFaction;

public class PlayableFaction implements IPlayableFaction {
    private final String name;
    private final int highestLevel;
    private boolean renderLevel = true;

    public PlayableFaction(String name, int highestLevel) {
        this.name = name;
        this.highestLevel = highestLevel;
    }

    @Override public int getHighestReachableLevel() { return highestLevel; }
    @Override public boolean renderLevel() { return renderLevel; }
    @Override public void setRenderLevel(boolean render) { this.renderLevel = render; }
    @Override public String toString() { return name; }
}
