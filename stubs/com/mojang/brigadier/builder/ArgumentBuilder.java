// Stand-in for Brigadier's literal and argument builders, also the tree's node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    public Command<S> command;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private final String name;
    private final ArgumentType<?> type;

    public ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }
    public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }

    /**
     * An argument child claims any word and its parse error ends the command; Brigadier prefers a
     * matching literal and tries the other siblings.
     */
    public ArgumentBuilder<S> child(String word, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(source)) continue;
            if (child.type != null) arguments.put(child.name, child.type.parse(word));
            if (child.type != null || child.name.equals(word)) return child;
        }
        throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
    }
}
