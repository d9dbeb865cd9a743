// Stand-in for the game's CommandSourceStack: the console or a player, and its permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerLevel level;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerLevel level, ServerPlayer player, int permissionLevel) {
        this.level = level;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    // every message is printed on the one console, so operators are not told again
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        send(message.get().getString());
    }

    /**
     * Failures get an "Error: " prefix here; the game instead shows the message in red.
     */
    public void m_81352_(Component message) {
        send("Error: " + message.getString());
    }

    private void send(String text) {
        if (player == null) {
            level.m_7654_().log(text);
        } else {
            player.sendSystemMessage(text);
        }
    }
}
