/*
 * Hides a player's name tag by putting them on the scoreboard team "korenya_hidden". The team is
 * created with visibility NEVER the first time it is needed, and it stays on the world scoreboard
 * afterwards.
 */
package com.midazo.korenyaroleplaybloodlines.world;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.scoreboard.Team;

public final class NameTagHider {

    private static final String TEAM_NAME = "korenya_hidden";

    private NameTagHider() {
    }

    public static void hide(final EntityPlayerMP player) {
        final Scoreboard sb = player.field_70170_p.func_96441_U();

        ScorePlayerTeam team = sb.func_96508_e(TEAM_NAME);
        if (team == null) {
            team = sb.func_96527_f(TEAM_NAME);
            // Visibility is set only when the team is created, so a later change to an existing
            // team is not reset here.
            team.func_178772_a(Team.EnumVisible.NEVER);
        }

        final String username = player.func_70005_c_();
        // The membership check means repeated calls for the same username do nothing.
        if (!team.func_96670_d().contains(username)) {
            sb.func_151392_a(username, TEAM_NAME);
        }
    }
}
