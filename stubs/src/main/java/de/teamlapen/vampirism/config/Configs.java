// Stand-in for Vampirism (not the real mod): the config fields other mods change.
package de.teamlapen.vampirism.config;

public class Configs {
    public static boolean playerCanTurnPlayer = true;
    public static boolean disable_vampireEyes = false;
}
