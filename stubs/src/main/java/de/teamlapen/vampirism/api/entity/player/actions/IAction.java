// Stand-in for Vampirism (not the real mod): a player action, identified by name.
package de.teamlapen.vampirism.api.entity.player.actions;

public interface IAction {
}
