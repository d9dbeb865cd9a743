// Stand-in for the game's MinecraftServer: one level, the players, the dispatcher and the console.
package net.minecraft.server;

import java.io.File;
import java.io.PrintStream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class MinecraftServer {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerLevel level;
    private final PrintStream console;

    public MinecraftServer(File world, PrintStream console) {
        this.console = console;
        this.level = new ServerLevel(this, new File(world, "data"));
        // Posted once here; Forge posts it again on every data pack reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerLevel overworld() {
        return level;
    }

    public CommandDispatcher<CommandSourceStack> getCommands() {
        return dispatcher;
    }

    // the console's source, at permission level 4
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(level, null, 4);
    }

    public void log(String line) {
        console.println(line);
    }

    // saves the dirty saved data into the world folder
    public void stop() {
        level.m_8895_().save();
    }
}
