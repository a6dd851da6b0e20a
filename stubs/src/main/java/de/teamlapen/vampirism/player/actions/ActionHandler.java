// Stand-in for Vampirism (not the real mod): a set of unlocked actions.
package de.teamlapen.vampirism.player.actions;

import de.teamlapen.vampirism.api.entity.player.actions.IAction;
import de.teamlapen.vampirism.api.entity.player.actions.IActionHandler;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Only records which actions are unlocked; Vampirism's own handler also tracks cooldowns and
 * active actions.
 */
public class ActionHandler<T> implements IActionHandler<T> {
    private final Set<IAction> unlocked = new LinkedHashSet<IAction>();

    @Override public void unlockActions(Collection<IAction> actions) { unlocked.addAll(actions); }

    @Override public void relockActions(Collection<IAction> actions) { unlocked.removeAll(actions); }
}
