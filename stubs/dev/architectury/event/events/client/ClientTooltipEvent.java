// Stand-in for Architectury API's ClientTooltipEvent.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public interface ClientTooltipEvent {
    Event<ItemTooltip> ITEM = new Event<>(ItemTooltip.class);

    interface ItemTooltip { void append(ItemStack stack, List<Component> lines, Item.TooltipContext context, TooltipFlag flag); }
}
