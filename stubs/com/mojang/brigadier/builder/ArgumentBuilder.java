// Stand-in for Brigadier's ArgumentBuilder: a node of the command tree.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public static final String UNKNOWN = "Unknown or incomplete command";
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return self();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return self();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public Command<S> getCommand() {
        return command;
    }

    // the child that the word reaches and the source may use; an argument's parse error otherwise
    public ArgumentBuilder<S, ?> child(String word, CommandContext<S> context) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException(UNKNOWN);
        // Children are tried in the order added and the first that accepts wins; Brigadier tries a
        // matching literal before any argument.
        for (ArgumentBuilder<S, ?> argument : arguments) {
            if (!argument.requirement.test(context.getSource())) {
                continue;
            }
            try {
                if (argument.accept(word, context)) {
                    return argument;
                }
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error;
    }

    // adds the completions of the builder's remaining text by the children the source may use
    public void suggestArguments(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> argument : arguments) {
            if (argument.requirement.test(context.getSource())) {
                argument.suggest(context, builder);
            }
        }
    }

    // whether the word fits this node, recording an argument's value in the context
    protected abstract boolean accept(String word, CommandContext<S> context) throws CommandSyntaxException;

    protected abstract void suggest(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException;
}
