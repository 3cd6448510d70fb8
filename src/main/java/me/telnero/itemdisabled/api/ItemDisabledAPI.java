/*
 * Public entry points to check, add and remove disabled-item entries. Each entry is keyed by an
 * item registry ID and a target, which is either "global" or a player's UUID string. Storage and
 * per-player matching are left to ItemDisabledManager.
 */
package me.telnero.itemdisabled.api;

import java.util.UUID;

import me.telnero.itemdisabled.data.ItemDisabledManager;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ItemDisabledAPI {
    public static boolean isDisabled(ItemStack stack, @Nullable Player player) {
        // Null and empty stacks are never disabled, so callers can pass empty slots directly.
        if (stack == null || stack.isEmpty()) return false;
        ResourceLocation loc = BuiltInRegistries.ITEM.getKey(stack.getItem());
        UUID uuid = player != null ? player.getUUID() : null;

        // If player is null, we only check for global disabled items.
        if (uuid == null) {
             return ItemDisabledManager.getEntries().stream()
                    .anyMatch(e -> e.getItem().equals(loc.toString()) && e.getTarget().equals("global") && !e.isExpired());
        }

        return ItemDisabledManager.isDisabled(loc, uuid);
    }

    public static void disableItem(Item item, @Nullable UUID playerUUID, int durationSeconds) {
        ResourceLocation loc = BuiltInRegistries.ITEM.getKey(item);
        String target = playerUUID != null ? playerUUID.toString() : "global";
        // -1 is stored as-is and means permanent; any other value becomes an absolute
        // epoch-millisecond expiry. For example, 60 gives now + 60000. Multiplying by 1000L keeps
        // large durations from overflowing int.
        long exp = durationSeconds == -1 ? -1 : System.currentTimeMillis() + (durationSeconds * 1000L);
        ItemDisabledManager.addEntry(loc.toString(), target, exp);
    }

    public static void enableItem(Item item, @Nullable UUID playerUUID) {
        ResourceLocation loc = BuiltInRegistries.ITEM.getKey(item);
        String target = playerUUID != null ? playerUUID.toString() : "global";
        // Only the entry with this exact target is removed, so enabling an item globally leaves
        // any per-player entries in place.
        ItemDisabledManager.removeEntry(loc.toString(), target);
    }
}
