// Stand-in for Vampirism (not the real mod): which actions a player has unlocked.
package de.teamlapen.vampirism.api.entity.player.actions;

import java.util.Collection;

public interface IActionHandler<T> {
    void unlockActions(Collection<IAction> actions);

    void relockActions(Collection<IAction> actions);
}
