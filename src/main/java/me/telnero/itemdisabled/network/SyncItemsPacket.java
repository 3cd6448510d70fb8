/*
 * Carries the disabled-item list, as one JSON string, from server to client on the
 * itemdisabled:sync_items channel. The codec writes and reads that string with FriendlyByteBuf's
 * UTF methods, so their default length limit applies to the whole list. On receipt, handle passes
 * the packet on only on the client side.
 */
package me.telnero.itemdisabled.network;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import dev.architectury.utils.Env;
import dev.architectury.utils.EnvExecutor;

import me.telnero.itemdisabled.client.ClientNetworkHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncItemsPacket(String itemsJson) {

    public static final ResourceLocation CHANNEL = ResourceLocation.fromNamespaceAndPath("itemdisabled", "sync_items");
    public static final StreamCodec<FriendlyByteBuf, SyncItemsPacket> STREAM_CODEC = StreamCodec.ofMember(SyncItemsPacket::encode, SyncItemsPacket::decode);

    public static CustomPacketPayload.Type<CustomPacketPayload> type() {
        // Builds a new Type on each call, every one bound to the same channel id.
        return new CustomPacketPayload.Type<>(CHANNEL);
    }

    public static void encode(SyncItemsPacket msg, FriendlyByteBuf buf) {
        buf.writeUtf(msg.itemsJson());
    }

    public static SyncItemsPacket decode(FriendlyByteBuf buf) {
        return new SyncItemsPacket(buf.readUtf());
    }

    public static void handle(PacketContext<SyncItemsPacket> ctx) {
        if(Side.CLIENT.equals(ctx.side())) {
            // The nested supplier means ClientNetworkHandler is only touched when the code runs in
            // the client environment.
            EnvExecutor.runInEnv(Env.CLIENT, () -> () -> ClientNetworkHandler.handleSyncItems(ctx));
        }
    }


}
