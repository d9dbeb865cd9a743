// Stand-in for the game's PlayerTeam.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;

import net.minecraft.ChatFormatting;

public class PlayerTeam extends Team {
    private final String name;
    /**
     * Keeps join order, where Minecraft's team uses an unordered hash set.
     */
    private final Collection<String> players = new LinkedHashSet<>();
    private ChatFormatting color = ChatFormatting.RESET;

    public PlayerTeam(String name) {
        this.name = name;
    }

    @Override
    public String m_5758_() {
        return name;
    }

    @Override
    public Collection<String> m_6809_() {
        return players;
    }

    public ChatFormatting m_7414_() {
        return color;
    }

    public void setColor(ChatFormatting color) {
        this.color = color;
    }
}
