/*
 * Decodes a sync packet's JSON into disabled-item entries and hands the whole list to the
 * client-side manager, replacing whatever it held before.
 */
package me.telnero.itemdisabled.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import commonnetwork.networking.data.PacketContext;

import java.util.List;

import me.telnero.itemdisabled.data.DisabledItemEntry;
import me.telnero.itemdisabled.network.SyncItemsPacket;

public class ClientNetworkHandler {
    private static final Gson GSON = new Gson();

    public static void handleSyncItems(PacketContext<SyncItemsPacket> ctx) {
        // The TypeToken keeps the element type, so Gson builds DisabledItemEntry objects rather
        // than plain maps.
        List<DisabledItemEntry> entries = GSON.fromJson(ctx.message().itemsJson(), new TypeToken<List<DisabledItemEntry>>() {}.getType());
        ClientDisabledItemManager.setEntries(entries);
    }
}
