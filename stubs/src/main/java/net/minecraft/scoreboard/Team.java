// Stand-in for Minecraft 1.12.2 (not the real game): a scoreboard team (name-tag visibility).
package net.minecraft.scoreboard;

public abstract class Team {
    public abstract Team.EnumVisible func_178770_i();

    public enum EnumVisible {
        ALWAYS("always"),
        NEVER("never"),
        HIDE_FOR_OTHER_TEAMS("hideForOtherTeams"),
        HIDE_FOR_OWN_TEAM("hideForOwnTeam");

        EnumVisible(String name) {
        }
    }
}
