/*
 * Adds a red "disabled" line to a client-side item tooltip when ClientDisabledItemManager reports
 * that item's registry ID as disabled.
 */
package me.telnero.itemdisabled;

import dev.architectury.event.events.client.ClientTooltipEvent;

import me.telnero.itemdisabled.client.ClientDisabledItemManager;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ItemdisabledClient {
    public static void init() {
        ClientTooltipEvent.ITEM.register((stack, lines, context, flag) -> {
            // The check uses the item ID alone, so every stack of that item gets the line no
            // matter what data it carries.
            ResourceLocation loc = BuiltInRegistries.ITEM.getKey(stack.getItem());
            if (ClientDisabledItemManager.isDisabled(loc.toString())) {
                lines.add(Component.translatable("itemdisabled.tooltip.disabled").withStyle(ChatFormatting.RED));
            }
        });
    }
}
