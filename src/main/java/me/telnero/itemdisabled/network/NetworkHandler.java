/*
 * Registers the sync packet's type, stream codec and handler with Common Network.
 */
package me.telnero.itemdisabled.network;

import commonnetwork.api.Network;

public class NetworkHandler {
    public static void init() {
        Network.registerPacket(SyncItemsPacket.type(), SyncItemsPacket.class, SyncItemsPacket.STREAM_CODEC, SyncItemsPacket::handle);
    }
}
