// Stand-in for Minecraft 1.12.2 (not the real game): a scoreboard team (name, members, name-tag visibility).
package net.minecraft.scoreboard;

import java.util.Collection;

public abstract class Team {
    public abstract String func_96661_b();

    public abstract Collection<String> func_96670_d();

    public abstract Team.EnumVisible func_178770_i();

    public boolean func_142054_a(Team other) {
        return other != null && this == other;
    }

    public enum EnumVisible {
        ALWAYS("always"),
        NEVER("never"),
        HIDE_FOR_OTHER_TEAMS("hideForOtherTeams"),
        HIDE_FOR_OWN_TEAM("hideForOwnTeam");

        public final String field_178830_e;

        EnumVisible(String name) {
            this.field_178830_e = name;
        }
    }
}
