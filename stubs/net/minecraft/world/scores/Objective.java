// Stand-in for the game's Objective.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;

/**
 * Holds only the display name, unlike Minecraft's Objective.
 */
public class Objective {
    private final Component displayName;

    public Objective(Component displayName) {
        this.displayName = displayName;
    }

    public Component getDisplayName() {
        return displayName;
    }
}
