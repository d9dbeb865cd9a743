// Stand-in for Brigadier's CommandDispatcher: runs or completes the typed words through the tree.
package com.mojang.brigadier;

import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    // runs the command that the words reach
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        // Splits on every space; Brigadier reads words with a StringReader, which can also take
        // quoted strings.
        for (String word : input.split(" ")) {
            node = node.child(word, context);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException(ArgumentBuilder.UNKNOWN);
        }
        return node.getCommand().run(context);
    }

    // completes the last word of the input, which may be empty
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        try {
            ArgumentBuilder<S, ?> node = root;
            for (String word : input.substring(0, start).split(" ")) {
                node = word.isEmpty() ? node : node.child(word, context);
            }
            node.suggestArguments(context, builder);
        } catch (CommandSyntaxException e) {
            // words that reach no node complete to nothing
        }
        return builder.buildFuture();
    }
}
