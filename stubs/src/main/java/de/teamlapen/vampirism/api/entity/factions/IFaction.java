// Stand-in for Vampirism (not the real mod): a faction, compared by identity.
package de.teamlapen.vampirism.api.entity.factions;

public interface IFaction {
}
