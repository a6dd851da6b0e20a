// Stand-in for Minecraft 1.12.2 (not the real game): teams by name and each player's team (one at most).
package net.minecraft.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, ScorePlayerTeam> teams = new LinkedHashMap<String, ScorePlayerTeam>();
    private final Map<String, ScorePlayerTeam> teamMemberships = new LinkedHashMap<String, ScorePlayerTeam>();

    public ScorePlayerTeam func_96508_e(String name) {
        return teams.get(name);
    }

    public ScorePlayerTeam func_96527_f(String name) {
        if (name.length() > 16) {
            throw new IllegalArgumentException("The team name '" + name + "' is too long!");
        }
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        ScorePlayerTeam team = new ScorePlayerTeam(this, name);
        teams.put(name, team);
        return team;
    }

    /** Moves the player into the team (leaving any other team); false when the team does not exist. */
    public boolean func_151392_a(String player, String teamName) {
        ScorePlayerTeam team = teams.get(teamName);
        if (team == null) {
            return false;
        }
        if (func_96509_i(player) != null) {
            func_96524_g(player);
        }
        teamMemberships.put(player, team);
        team.func_96670_d().add(player);
        return true;
    }

    public boolean func_96524_g(String player) {
        ScorePlayerTeam team = teamMemberships.remove(player);
        if (team == null) {
            return false;
        }
        team.func_96670_d().remove(player);
        return true;
    }

    public ScorePlayerTeam func_96509_i(String player) {
        return teamMemberships.get(player);
    }
}
