// Stand-in for the game's PlayerList: the connected players and operators.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<ServerPlayer> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public void m_240416_(Component message, boolean overlay) {
        server.log(message.getString());
        // The overlay flag is ignored here, whereas Minecraft's PlayerList passes it on so the
        // text shows above the hotbar instead of in chat.
        players.forEach(player -> player.sendSystemMessage(message.getString()));
    }

    public void join(String name) {
        players.add(new ServerPlayer(server.overworld(), name));
    }

    public ServerPlayer getPlayer(String name) throws CommandSyntaxException {
        for (ServerPlayer player : players) {
            if (player.m_7755_().getString().equals(name)) {
                return player;
            }
        }
        throw new CommandSyntaxException("No player was found");
    }

    public void op(ServerPlayer player) {
        ops.add(player);
    }

    public boolean isOp(ServerPlayer player) {
        return ops.contains(player);
    }
}
