/*
 * Runs a ticket-based team match on a ServerLevel, with all match state kept in TDMData. start
 * gives every team whose m_6809_() is non-empty the configured ticket count, applies loadouts if
 * enabled, marks the match active and shows the scoreboard. Each respawn during an active match
 * takes one ticket from the player's team and calls checkEnd, which calls end, and end announces
 * the leading team. updateScoreboard copies the ticket map into the "duckytdm" objective after
 * each of these steps.
 */
package net.alvitra.duckytdm;

import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.alvitra.duckytdm.data.LoadoutSavedData;
import net.alvitra.duckytdm.data.TDMData;
import net.alvitra.duckytdm.util.LoadoutUtil;

public class TDM {
    // starts the Team Death Match
    public static void start(ServerLevel level) {
        TDMData data = TDMData.get(level);

        Scoreboard board = level.m_6188_();

        data.resetTickets();

        for (Team team : board.m_83491_()) {
            // Teams whose m_6809_() is empty get no entry, so both checkEnd and end's winner
            // search ignore them.
            if (team.m_6809_().isEmpty()) {
                continue;
            }

            data.getTickets().put(team.m_5758_(), data.getTicketCount());
        }

        if (data.isLoadLoadouts()) {
            for (ServerPlayer player : level.m_7654_().m_6846_().m_11314_()) {
                applyPlayerLoadout(player, level);
            }
        }

        data.setActive(true);

        updateScoreboard(level, true);
    }

    // ends the Team Death Match
    public static void end(ServerLevel level) {
        TDMData data = TDMData.get(level);

        String winner = null;

        int winningTickets = 0;

        // Only a strictly greater count replaces the leader, starting from 0. A team with 0
        // tickets can never win, and in a tie such as Red 3 and Blue 3 the entry the map yields
        // first keeps the win.
        for (Map.Entry<String, Integer> entry : data.getTickets().entrySet()) {
            if (entry.getValue() > winningTickets) {
                winner = entry.getKey();

                winningTickets = entry.getValue();
            }
        }

        // If no team is above 0 tickets nothing is announced, but the match is still deactivated
        // and the scoreboard hidden.
        if (winner != null) {
            level.m_7654_().m_6846_().m_240416_(
                Component.m_237113_("Team " + winner + " won with " + winningTickets + " tickets left!"), false
            );
        }

        data.setActive(false);

        updateScoreboard(level, false);
    }

    // handles a player respawn: reapplies the loadout and takes a ticket from the player's team
    public static void respawn(ServerPlayer player) {
        ServerLevel level = player.m_284548_();

        TDMData data = TDMData.get(level);

        if (!data.isActive()) {
            return;
        }

        if (data.isLoadLoadouts()) {
            applyPlayerLoadout(player, level);
        }

        Team team = player.m_5647_();

        if (team == null) {
            return;
        }

        String name = team.m_5758_();

        // A team without an entry defaults to 0, and a count is never decremented below 0.
        int tickets = data.getTickets().getOrDefault(name, 0);

        if (tickets > 0) {
            data.getTickets().put(name, tickets - 1);
        }

        updateScoreboard(level, true);

        // Example: with Red at 1 and Blue at 3, a Red player respawns and Red drops to 0. Only one
        // team still has tickets, so end announces Blue with 3.
        checkEnd(level);
    }

    // ends the Team Death Match once at most one team has tickets left
    private static void checkEnd(ServerLevel level) {
        TDMData data = TDMData.get(level);

        long aliveTeams = data.getTickets().entrySet().stream().filter(e -> e.getValue() > 0).count();

        if (aliveTeams <= 1) {
            end(level);
        }
    }

    // formats the team names and colors
    private static String formatTeam(Scoreboard board, String teamName) {
        PlayerTeam team = board.m_83489_(teamName);

        if (team == null) {
            return teamName;
        }

        // Falls back to the bare name when no PlayerTeam by that name exists; otherwise the text
        // of m_7414_() is prepended.
        return team.m_7414_() + teamName;
    }

    // updates the scoreboard
    public static void updateScoreboard(ServerLevel level, boolean visible) {
        Scoreboard board = level.m_6188_();
        Objective tmp = board.m_83477_("duckytdm");

        if (tmp == null) {
            tmp = board.m_83436_(
                "duckytdm",
                ObjectiveCriteria.f_83588_,
                Component.m_237113_("Tickets"),
                ObjectiveCriteria.RenderType.INTEGER
            );
        }

        Objective objective = tmp;

        board.m_7136_(1, visible ? objective : null);

        TDMData data = TDMData.get(level);

        // Every score already listed for the objective goes through m_83479_ before the ticket map
        // is written. Scores are keyed by formatTeam's result, not the raw team name.
        board.m_83498_(objective).forEach(score -> {
            board.m_83479_(score.m_83405_(), objective);
        });

        data.getTickets().forEach((team, tickets) -> {
            board.m_83471_(formatTeam(board, team), objective).m_83402_(tickets);
        });
    }

    // applies a loadout to a player
    private static void applyPlayerLoadout(ServerPlayer player, ServerLevel level) {
        LoadoutSavedData loadoutData = LoadoutSavedData.get(level);

        String loadoutName = loadoutData.getPlayerLoadout(player.m_20148_());

        // A player with no assignment, or whose assignment names a removed loadout, is skipped
        // silently. Unlike the load command, this path leaves the stale assignment in place.
        if (loadoutName == null) {
            return;
        }

        Loadout loadout = loadoutData.getLoadout(loadoutName);

        if (loadout == null) {
            return;
        }

        LoadoutUtil.applyLoadout(player, loadout, loadoutData.isVoidItems());
    }
}
