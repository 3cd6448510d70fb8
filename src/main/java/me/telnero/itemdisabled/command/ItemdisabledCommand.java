/*
 * Registers the /itemdisabled command for sources with permission level 2, with disable and enable
 * subcommands. Each subcommand resolves an item argument and an optional player, then calls
 * ItemDisabledAPI. For disable, a target player can only follow a duration. A missing duration
 * means -1 (permanent), and a missing target means the entry is global.
 */
package me.telnero.itemdisabled.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import me.telnero.itemdisabled.api.ItemDisabledAPI;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

public class ItemdisabledCommand {
    /**
     * The build context is needed so the item argument can resolve registry items.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context, Commands.CommandSelection selection) {
        dispatcher.register(Commands.literal("itemdisabled")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("disable")
                    .then(Commands.argument("item", ItemArgument.item(context))
                        .executes(ctx -> disableItem(ctx.getSource(), ItemArgument.getItem(ctx, "item").getItem(), null, -1))
                        .then(Commands.argument("duration", IntegerArgumentType.integer(-1))
                            .executes(ctx -> disableItem(ctx.getSource(), ItemArgument.getItem(ctx, "item").getItem(), null, IntegerArgumentType.getInteger(ctx, "duration")))
                            .then(Commands.argument("target", EntityArgument.player())
                                .executes(ctx -> disableItem(ctx.getSource(), ItemArgument.getItem(ctx, "item").getItem(), EntityArgument.getPlayer(ctx, "target"), IntegerArgumentType.getInteger(ctx, "duration")))
                            )
                        )
                    )
                )
                .then(Commands.literal("enable")
                    .then(Commands.argument("item", ItemArgument.item(context))
                        .executes(ctx -> enableItem(ctx.getSource(), ItemArgument.getItem(ctx, "item").getItem(), null))
                        .then(Commands.argument("target", EntityArgument.player())
                            .executes(ctx -> enableItem(ctx.getSource(), ItemArgument.getItem(ctx, "item").getItem(), EntityArgument.getPlayer(ctx, "target")))
                        )
                    )
                )
        );
    }

    /**
     * A null target is turned into a null UUID, which the API stores as a global entry.
     */
    private static int disableItem(CommandSourceStack source, Item item, ServerPlayer target, int durationSeconds) {
        ItemDisabledAPI.disableItem(item, target != null ? target.getUUID() : null, durationSeconds);
        // Passing true also sends the success message to other operators. The message does not
        // name the item or the target.
        source.sendSuccess(() -> Component.translatable("itemdisabled.command.success_disable"), true);
        // Returning 1 tells Brigadier the command succeeded.
        return 1;
    }

    private static int enableItem(CommandSourceStack source, Item item, ServerPlayer target) {
        ItemDisabledAPI.enableItem(item, target != null ? target.getUUID() : null);
        source.sendSuccess(() -> Component.translatable("itemdisabled.command.success_enable"), true);
        return 1;
    }
}
