/*
 * Registers the /duckytdm command, whose four subcommands either change settings in the level's
 * TDMData or call TDM.start and TDM.end. ticketcount and loadloadouts only store values that TDM
 * reads later. start and end act on the match at once. Each handler sends a success message and
 * returns 1.
 */
package net.alvitra.duckytdm.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.alvitra.duckytdm.TDM;
import net.alvitra.duckytdm.data.TDMData;

public class TDMCommand {
    // registers the command
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("duckytdm").requires(src -> src.m_6761_(2))
            .then(ticketCountCommand())
            .then(loadLoadoutsCommand())
            .then(startCommand())
            .then(endCommand())
        );
    }

    // ticket count command
    private static ArgumentBuilder<CommandSourceStack, ?> ticketCountCommand() {
        return Commands.m_82127_("ticketcount")
            .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                .executes(TDMCommand::setTicketCount)
            );
    }

    // load loadouts command
    private static ArgumentBuilder<CommandSourceStack, ?> loadLoadoutsCommand() {
        return Commands.m_82127_("loadloadouts")
            .then(Commands.m_82129_("value", BoolArgumentType.bool())
                .executes(TDMCommand::setLoadLoadouts)
            );
    }

    // start command
    private static ArgumentBuilder<CommandSourceStack, ?> startCommand() {
        return Commands.m_82127_("start").executes(TDMCommand::start);
    }

    // end command
    private static ArgumentBuilder<CommandSourceStack, ?> endCommand() {
        return Commands.m_82127_("end").executes(TDMCommand::end);
    }

    // sets the ticket count
    private static int setTicketCount(CommandContext<CommandSourceStack> ctx) {
        int amount = IntegerArgumentType.getInteger(ctx, "amount");

        TDMData data = getData(ctx);

        // The new count takes effect only at the next start, which copies it into each team's
        // entry; a running match keeps its current tickets.
        data.setTicketCount(amount);

        success(ctx, "TDM ticket count set to " + amount);

        return 1;
    }

    // sets whether the loadouts are loaded
    private static int setLoadLoadouts(CommandContext<CommandSourceStack> ctx) {
        boolean value = BoolArgumentType.getBool(ctx, "value");

        TDMData data = getData(ctx);

        // The flag is read by TDM.start and by respawn while a match is active, so changing it
        // mid-match affects the next respawn.
        data.setLoadLoadouts(value);

        success(ctx, "TDM loadouts set to " + value);

        return 1;
    }

    // runs the start command
    private static int start(CommandContext<CommandSourceStack> ctx) {
        ServerLevel level = ctx.getSource().m_81372_();

        TDM.start(level);

        success(ctx, "Team Death Match started.");

        return 1;
    }

    // runs the end command
    private static int end(CommandContext<CommandSourceStack> ctx) {
        ServerLevel level = ctx.getSource().m_81372_();

        // end runs even when no match is active. It still announces a winner if any team holds
        // tickets, and the success message is sent regardless.
        TDM.end(level);

        success(ctx, "Team Death Match ended.");

        return 1;
    }

    // saved data getter
    private static TDMData getData(CommandContext<CommandSourceStack> ctx) {
        // Uses the same level as start and end, so the settings and the match state live in one
        // TDMData.
        return TDMData.get(ctx.getSource().m_81372_());
    }

    // message
    private static void success(CommandContext<CommandSourceStack> ctx, String message) {
        ctx.getSource().m_288197_(() -> Component.m_237113_(message), true);
    }
}
