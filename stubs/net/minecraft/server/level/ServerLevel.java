// Stand-in for the game's ServerLevel.
package net.minecraft.server.level;

import java.io.File;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    /**
     * Each level builds its own scoreboard here, whereas Minecraft's levels share the server's
     * one.
     */
    private final Scoreboard scoreboard = new Scoreboard();

    public ServerLevel(MinecraftServer server, File dataFolder) {
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public Scoreboard m_6188_() {
        return scoreboard;
    }

    public MinecraftServer m_7654_() {
        return server;
    }
}
