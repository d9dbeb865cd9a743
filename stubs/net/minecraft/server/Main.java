// Stand-in for the game's dedicated server start. Usage: Main <mod class> [world folder]; see README.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Comparator;
import java.util.Locale;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Score;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class Main {
    public static void main(String[] args) throws Exception {
        // Here the first argument names a mod class to construct and the second a world folder;
        // the game's own Main reads option flags instead.
        Class.forName(args[0]).getConstructor().newInstance();
        MinecraftServer server = new MinecraftServer(new File(args.length > 1 ? args[1] : "world"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.equals("stop")) {
            handle(server, line);
        }
        server.stop();
    }

    // runs one console line: "@<player> " runs the rest as that player, a final Tab completes it
    public static void handle(MinecraftServer server, String line) {
        CommandSourceStack source = server.createCommandSourceStack();
        try {
            boolean console = !line.startsWith("@");
            if (!console) {
                String[] split = line.substring(1).split(" ", 2);
                source = server.m_6846_().getPlayer(split[0]).createCommandSourceStack();
                line = split.length > 1 ? split[1] : "";
            }
            line = line.startsWith("/") ? line.substring(1) : line;
            if (line.endsWith("\t")) {
                String typed = line.substring(0, line.length() - 1);
                server.log(String.join(" ", server.getCommands().getCompletionSuggestions(typed, source).join().getList()));
            } else if (!console || !host(server, line.split(" "))) {
                server.getCommands().execute(line, source);
            }
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command"));
        }
    }

    // the game's own commands that the stand-in offers on the console; false for any other line
    private static boolean host(MinecraftServer server, String[] words) throws CommandSyntaxException {
        PlayerList players = server.m_6846_();
        Scoreboard board = server.overworld().m_6188_();
        switch (words[0] + " " + words.length) {
            case "join 2" -> players.join(words[1]);
            case "op 2" -> players.op(players.getPlayer(words[1]));
            case "team 3", "team 4" -> {
                PlayerTeam team = board.m_83489_(words[2]);
                if (words[1].equals("add")) {
                    // The optional fourth word is read as a colour name; the game's team add takes
                    // a display name there and sets colours with team modify.
                    board.addPlayerTeam(words[2]).setColor(ChatFormatting.valueOf(words.length == 4 ? words[3].toUpperCase(Locale.ROOT) : "RESET"));
                } else if (words[1].equals("join") && words.length == 4 && team != null) {
                    board.addPlayerToTeam(words[3], team);
                } else {
                    return false;
                }
            }
            case "give 3", "give 4" -> players.getPlayer(words[1]).m_150109_()
                .add(new ItemStack(words[2], words.length == 4 ? Integer.parseInt(words[3]) : 1));
            case "kill 2" -> {
                ServerPlayer player = players.getPlayer(words[1]);
                // Here kill only clears the inventory and posts the respawn event at once; in the
                // game, death drops the items unless they are kept, and the event waits for the
                // player's own respawn.
                player.m_150109_().m_6211_();
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
            }
            case "inventory 2" -> {
                ListTag items = players.getPlayer(words[1]).m_150109_().m_36026_(new ListTag());
                for (int i = 0; i < items.size(); i++) {
                    CompoundTag item = items.m_128728_(i);
                    server.log("slot " + (item.getByte("Slot") & 255) + ": " + ItemStack.of(item));
                }
                server.log(words[1] + " has " + items.size() + " stacks");
            }
            case "sidebar 1" -> {
                Objective objective = board.getDisplayObjective(1);
                if (objective == null) {
                    server.log("No objective is shown in the sidebar");
                } else {
                    server.log(objective.getDisplayName().getString());
                    board.m_83498_(objective).stream()
                        .sorted(Comparator.comparingInt(Score::getScore).reversed())
                        .forEach(score -> server.log(score.m_83405_() + ": " + score.getScore()));
                }
            }
            default -> {
                return false;
            }
        }
        return true;
    }
}
