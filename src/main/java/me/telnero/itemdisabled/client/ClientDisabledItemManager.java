package me.telnero.itemdisabled.client;

import java.util.List;

import me.telnero.itemdisabled.data.DisabledItemEntry;

/**
 * Holds the entries the server last synced to this client: the global ones and this player's own.
 */
public class ClientDisabledItemManager {
    /**
     * Replaced whole on each sync, so a reader never sees a half-updated list.
     */
    private static volatile List<DisabledItemEntry> entries = List.of();

    public static void setEntries(List<DisabledItemEntry> synced) {
        entries = synced;
    }

    public static boolean isDisabled(String itemId) {
        // Target is not checked, and expired entries are skipped but stay until the next sync.
        return entries.stream().anyMatch(e -> e.getItem().equals(itemId) && !e.isExpired());
    }
}
