// Stand-in for Minecraft's ItemArgument: an item id from the registry.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ItemArgument implements ArgumentType<ItemInput> {
    /**
     * The context is ignored; the game resolves items through it and reads bracketed components
     * too.
     */
    public static ItemArgument item(CommandBuildContext context) { return new ItemArgument(); }
    public static ItemInput getItem(CommandContext<?> context, String name) { return context.getArgument(name, ItemInput.class); }

    public ItemInput parse(String word) throws CommandSyntaxException {
        ItemInput input = new ItemInput(BuiltInRegistries.ITEM.get(ResourceLocation.parse(word)));
        if (input.getItem() == null) throw new CommandSyntaxException("Unknown item '" + word + "'");
        return input;
    }
}
