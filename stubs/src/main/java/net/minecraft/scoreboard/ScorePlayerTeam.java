// Stand-in for Minecraft 1.12.2 (not the real game): a named team on a scoreboard with its member names.
package net.minecraft.scoreboard;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class ScorePlayerTeam extends Team {
    private final String name;
    private final Set<String> membershipSet = new LinkedHashSet<String>();
    private Team.EnumVisible nameTagVisibility = Team.EnumVisible.ALWAYS;

    public ScorePlayerTeam(Scoreboard scoreboard, String name) {
        this.name = name;
    }

    public Collection<String> func_96670_d() {
        return membershipSet;
    }

    @Override
    public Team.EnumVisible func_178770_i() {
        return nameTagVisibility;
    }

    public void func_178772_a(Team.EnumVisible visibility) {
        // The game also notifies the scoreboard of this change; this stub only stores it.
        this.nameTagVisibility = visibility;
    }

    @Override
    public String toString() {
        return "ScorePlayerTeam{" + name + ", members=" + membershipSet + ", nameTags=" + nameTagVisibility + "}";
    }
}
