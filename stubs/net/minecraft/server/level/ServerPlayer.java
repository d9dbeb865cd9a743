// Stand-in for the game's ServerPlayer, with an offline UUID.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) {
        // Always the offline UUID, unlike the game's login profile UUID.
        super(level, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public ServerLevel m_284548_() {
        return level;
    }

    // the source of the commands this player types, with its permission level
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(level, this, level.m_7654_().m_6846_().isOp(this) ? 4 : 0);
    }

    // the stand-in's players have no screen: what they are sent is printed on the console
    public void sendSystemMessage(String text) {
        level.m_7654_().log("[" + m_7755_().getString() + "] " + text);
    }
}
