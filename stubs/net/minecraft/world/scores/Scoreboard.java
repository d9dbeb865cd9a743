// Stand-in for the game's Scoreboard.
package net.minecraft.world.scores;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new LinkedHashMap<>();
    private final Map<String, Objective> objectives = new HashMap<>();
    private final Map<Objective, Map<String, Score>> scores = new HashMap<>();
    private final Objective[] displaySlots = new Objective[19];

    public Collection<PlayerTeam> m_83491_() {
        return teams.values();
    }

    public PlayerTeam m_83489_(String name) {
        return teams.get(name);
    }

    public Objective m_83477_(String name) {
        return objectives.get(name);
    }

    public Objective m_83436_(String name, ObjectiveCriteria criteria, Component title, ObjectiveCriteria.RenderType renderType) {
        Objective objective = new Objective(title);
        // A taken name is replaced, and criteria and render type are dropped; Minecraft throws on
        // a taken name.
        objectives.put(name, objective);
        return objective;
    }

    public void m_7136_(int slot, Objective objective) {
        displaySlots[slot] = objective;
    }

    public Objective getDisplayObjective(int slot) {
        return displaySlots[slot];
    }

    public Collection<Score> m_83498_(Objective objective) {
        return new ArrayList<>(scores(objective).values());
    }

    public void m_83479_(String owner, Objective objective) {
        scores(objective).remove(owner);
    }

    public Score m_83471_(String owner, Objective objective) {
        return scores(objective).computeIfAbsent(owner, Score::new);
    }

    private Map<String, Score> scores(Objective objective) {
        return scores.computeIfAbsent(objective, key -> new LinkedHashMap<>());
    }

    public PlayerTeam addPlayerTeam(String name) {
        // An existing team is returned, where Minecraft throws on a taken name.
        return teams.computeIfAbsent(name, PlayerTeam::new);
    }

    // a name is in one team at most
    public void addPlayerToTeam(String player, PlayerTeam team) {
        teams.values().forEach(other -> other.m_6809_().remove(player));
        team.m_6809_().add(player);
    }

    public PlayerTeam getPlayersTeam(String player) {
        return teams.values().stream().filter(team -> team.m_6809_().contains(player)).findFirst().orElse(null);
    }
}
