// Stand-in for Brigadier's CommandDispatcher: the registered commands, one literal each.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {

    private final Map<String, Command<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command.getCommand());
    }

    /** Runs a typed command, without its slash, for the given source. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Command<S> command = commands.get(input.trim());
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(new CommandContext<>(source));
    }
}
