// Stand-in for Architectury API's InteractionEvent, typed as this mod's listeners use it.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public interface InteractionEvent {
    Event<RightClickItem> RIGHT_CLICK_ITEM = new Event<>(RightClickItem.class);
    Event<ClickBlock> RIGHT_CLICK_BLOCK = new Event<>(ClickBlock.class);
    Event<ClickBlock> LEFT_CLICK_BLOCK = new Event<>(ClickBlock.class);
    Event<InteractEntity> INTERACT_ENTITY = new Event<>(InteractEntity.class);

    interface RightClickItem { InteractionResult click(Player player, InteractionHand hand); }

    interface ClickBlock { InteractionResult click(Player player, InteractionHand hand, BlockPos pos, Direction face); }

    interface InteractEntity { EventResult interact(Player player, Entity entity, InteractionHand hand); }
}
