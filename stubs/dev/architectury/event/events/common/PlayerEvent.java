// Stand-in for Architectury API's PlayerEvent.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public interface PlayerEvent {
    Event<PlayerJoin> PLAYER_JOIN = new Event<>(PlayerJoin.class);
    Event<AttackEntity> ATTACK_ENTITY = new Event<>(AttackEntity.class);

    interface PlayerJoin { void join(ServerPlayer player); }

    interface AttackEntity { EventResult attack(Player player, Level level, Entity target, InteractionHand hand, EntityHitResult result); }
}
