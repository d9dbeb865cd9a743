// Stand-in for the game's Score.
package net.minecraft.world.scores;

public class Score {
    private final String owner;
    private int score;

    public Score(String owner) {
        this.owner = owner;
    }

    public String m_83405_() {
        return owner;
    }

    public void m_83402_(int score) {
        // Unlike Minecraft, no scoreboard hears the change.
        this.score = score;
    }

    public int getScore() {
        return score;
    }
}
