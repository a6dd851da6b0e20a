// Stand-in for Vampirism (not the real mod): the vampire action constants.
package de.teamlapen.vampirism.player.vampire.actions;

import de.teamlapen.vampirism.api.entity.player.actions.IAction;

/**
 * Each action here is a bare object known only by its toString; Vampirism's actions are registered
 * entries that carry their own behaviour.
 */
public class VampireActions {
    public static final IAction freeze = action("freeze");
    public static final IAction vampire_invisibility = action("vampire_invisibility");
    public static final IAction regen = action("regen");
    public static final IAction teleport = action("teleport");
    public static final IAction vampire_rage = action("vampire_rage");
    public static final IAction disguise_vampire = action("disguise_vampire");
    public static final IAction sunscreen = action("sunscreen");
    public static final IAction dark_blood_projectile = action("dark_blood_projectile");
    public static final IAction half_invulnerable = action("half_invulnerable");
    public static final IAction bat = action("bat");
    public static final IAction summon_bat = action("summon_bat");

    private static IAction action(final String name) {
        return new IAction() {
            @Override public String toString() { return "vampirism:" + name; }
        };
    }
}
