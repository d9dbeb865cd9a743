/*
 * Builds the /loadout command tree and turns each subcommand into a call on the level's
 * LoadoutSavedData. add and remove manage named loadouts, replace copies a player's inventory into
 * one, use records which loadout a player is assigned, and load applies that assignment. voiditems
 * sets the flag that load passes to LoadoutUtil.applyLoadout. Each handler reads its arguments,
 * fetches the data through getData, and returns 1 after a success message or 0 after an error
 * message.
 */
package net.alvitra.duckytdm.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.alvitra.duckytdm.Loadout;
import net.alvitra.duckytdm.data.LoadoutSavedData;
import net.alvitra.duckytdm.util.LoadoutUtil;

public class LoadoutCommand {
    // suggests the loadouts
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_LOADOUTS = (ctx, builder) -> SharedSuggestionProvider.m_82970_(
        getData(ctx).getLoadouts().keySet(),
        builder
    );

    // registers the loadout command
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // All six subcommands hang off one root literal guarded by m_6761_(2).
        dispatcher.register(Commands.m_82127_("loadout").requires(src -> src.m_6761_(2))
            .then(addCommand())
            .then(removeCommand())
            .then(replaceCommand())
            .then(useCommand())
            .then(loadCommand())
            .then(voidItemsCommand())
        );
    }

    // loadout add command
    private static ArgumentBuilder<CommandSourceStack, ?> addCommand() {
        return Commands.m_82127_("add")
            .then(Commands.m_82129_("name", StringArgumentType.word()).executes(LoadoutCommand::addLoadout));
    }

    // loadout remove command
    private static ArgumentBuilder<CommandSourceStack, ?> removeCommand() {
        return Commands.m_82127_("remove")
            .then(Commands.m_82129_("name", StringArgumentType.word())
                .suggests(SUGGEST_LOADOUTS)
                .executes(LoadoutCommand::removeLoadout)
            );
    }

    // loadout replace command
    private static ArgumentBuilder<CommandSourceStack, ?> replaceCommand() {
        return Commands.m_82127_("replace")
            .then(Commands.m_82129_("name", StringArgumentType.word())
                .suggests(SUGGEST_LOADOUTS)
                .executes(ctx -> replaceLoadout(ctx, getPlayer(ctx)))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(ctx -> replaceLoadout(ctx, EntityArgument.m_91474_(ctx, "player")))
                )
            );
    }

    // loadout use command
    private static ArgumentBuilder<CommandSourceStack, ?> useCommand() {
        return Commands.m_82127_("use")
            .requires(src -> src.m_6761_(0))
            .then(Commands.m_82129_("name", StringArgumentType.word())
                .suggests(SUGGEST_LOADOUTS)
                .executes(ctx -> useLoadout(ctx, getPlayer(ctx)))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(ctx -> useLoadout(ctx, EntityArgument.m_91474_(ctx, "player")))
                )
            );
    }

    // loadout load command
    private static ArgumentBuilder<CommandSourceStack, ?> loadCommand() {
        // load with no argument applies the caller's own assigned loadout.
        return Commands.m_82127_("load")
            .executes(ctx -> loadLoadout(ctx, getPlayer(ctx)))
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .executes(ctx -> loadLoadout(ctx, EntityArgument.m_91474_(ctx, "player")))
            );
    }

    // loadout voiditems command
    private static ArgumentBuilder<CommandSourceStack, ?> voidItemsCommand() {
        return Commands.m_82127_("voiditems")
            .then(Commands.m_82129_("value", BoolArgumentType.bool())
                .executes(LoadoutCommand::setVoidItems)
            );
    }

    // adds a loadout
    private static int addLoadout(CommandContext<CommandSourceStack> ctx) {
        String name = StringArgumentType.getString(ctx, "name");

        LoadoutSavedData data = getData(ctx);

        // A false result from addLoadout is reported as an existing name, and the command returns
        // 0.
        if (!data.addLoadout(name)) {
            fail(ctx, "Loadout already exists.");

            return 0;
        }

        success(ctx, "Created loadout " + name);

        return 1;
    }

    // removes a loadout
    private static int removeLoadout(CommandContext<CommandSourceStack> ctx) {
        String name = StringArgumentType.getString(ctx, "name");

        LoadoutSavedData data = getData(ctx);

        if (!data.removeLoadout(name)) {
            fail(ctx, "Unknown loadout.");

            return 0;
        }

        success(ctx, "Removed loadout " + name);

        return 1;
    }

    // replaces a loadout's contents with the target's inventory
    private static int replaceLoadout(CommandContext<CommandSourceStack> ctx, ServerPlayer target) {
        String name = StringArgumentType.getString(ctx, "name");

        LoadoutSavedData data = getData(ctx);

        Loadout loadout = data.getLoadout(name);

        if (loadout == null) {
            fail(ctx, "Unknown loadout.");

            return 0;
        }

        // captureInventory works on the Loadout object itself, so m_77762_ is called on the owning
        // data afterwards as the step that touches LoadoutSavedData.
        LoadoutUtil.captureInventory(target, loadout);

        data.m_77762_();

        success(ctx, "Updated loadout " + name);

        return 1;
    }

    // assigns a loadout to a player
    private static int useLoadout(CommandContext<CommandSourceStack> ctx, ServerPlayer target) {
        String name = StringArgumentType.getString(ctx, "name");

        LoadoutSavedData data = getData(ctx);

        // The name is checked first, so a player can only be assigned a loadout that exists now. A
        // later remove can still leave the assignment pointing at nothing.
        if (data.getLoadout(name) == null) {
            fail(ctx, "Unknown loadout.");

            return 0;
        }

        // Assignments are keyed by the target's m_20148_(), not by its display name.
        data.setPlayerLoadout(target.m_20148_(), name);

        success(ctx, target.m_7755_().getString() + " is now using " + name);

        return 1;
    }

    // applies the player's assigned loadout
    private static int loadLoadout(CommandContext<CommandSourceStack> ctx, ServerPlayer target) {
        LoadoutSavedData data = getData(ctx);

        String name = data.getPlayerLoadout(target.m_20148_());

        if (name == null) {
            fail(ctx, "Player has no loadout assigned.");

            return 0;
        }

        Loadout loadout = data.getLoadout(name);

        if (loadout == null) {
            // The stale assignment is cleared, so the next load for this player reports "Player
            // has no loadout assigned." instead of repeating this message.
            data.clearPlayerLoadout(target.m_20148_());

            fail(ctx, "Assigned loadout no longer exists.");

            return 0;
        }

        // The voiditems flag stored in the same data supplies the third argument.
        LoadoutUtil.applyLoadout(target, loadout, data.isVoidItems());

        success(ctx, "Loaded " + name);

        return 1;
    }

    // sets the voidItems value
    private static int setVoidItems(CommandContext<CommandSourceStack> ctx) {
        boolean value = BoolArgumentType.getBool(ctx, "value");

        LoadoutSavedData data = getData(ctx);

        data.setVoidItems(value);

        success(ctx, "VoidItems set to " + value);

        return 1;
    }

    // getter
    private static LoadoutSavedData getData(CommandContext<CommandSourceStack> ctx) {
        // Each call looks the data up from the source's level, so a command gets the
        // LoadoutSavedData for the level it was run in.
        return LoadoutSavedData.get(ctx.getSource().m_81372_());
    }

    // gets the player
    private static ServerPlayer getPlayer(CommandContext<CommandSourceStack> ctx) {
        // Any exception from m_81375_ is rethrown wrapped in a RuntimeException.
        try {
            return ctx.getSource().m_81375_();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // message if its successful
    private static void success(CommandContext<CommandSourceStack> ctx, String message) {
        // The message is built lazily through a supplier; fail instead passes its message straight
        // to m_81352_.
        ctx.getSource().m_288197_(() -> Component.m_237113_(message), true);
    }

    // message if its a fail
    private static void fail(CommandContext<CommandSourceStack> ctx, String message) {
        ctx.getSource().m_81352_(Component.m_237113_(message));
    }
}
