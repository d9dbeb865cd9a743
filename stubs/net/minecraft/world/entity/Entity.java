// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.scores.Team;

public abstract class Entity {
    protected final ServerLevel level;
    private final String name;
    private final UUID uuid;

    protected Entity(ServerLevel level, String name, UUID uuid) {
        this.level = level;
        this.name = name;
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public Team m_5647_() {
        // Keyed by name here; Minecraft keys non-player entities by UUID string.
        return level.m_6188_().getPlayersTeam(name);
    }
}
