// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record IntegerArgumentType(int minimum) implements ArgumentType<Integer> {
    public static IntegerArgumentType integer(int min) { return new IntegerArgumentType(min); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    public Integer parse(String word) throws CommandSyntaxException {
        // At most nine digits pass here, though Brigadier accepts any int, such as 1000000000.
        if (!word.matches("-?\\d{1,9}") || Integer.parseInt(word) < minimum) {
            throw new CommandSyntaxException("Expected an integer of at least " + minimum + ", found " + word);
        }
        return Integer.parseInt(word);
    }
}
