// Stand-in for Common Network: packets reach this process's one client, the local player's.
package commonnetwork.api;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class Network {
    public static ServerPlayer localPlayer;
    private static final Map<Class<?>, Registration<?>> PACKETS = new HashMap<>();

    private record Registration<T>(StreamCodec<FriendlyByteBuf, T> codec, Consumer<PacketContext<T>> handler) {}

    public static <T> void registerPacket(CustomPacketPayload.Type<?> type, Class<T> packetClass, StreamCodec<FriendlyByteBuf, T> codec, Consumer<PacketContext<T>> handler) {
        PACKETS.put(packetClass, new Registration<>(codec, handler));
    }

    public static Network getNetworkHandler() { return new Network(); }

    @SuppressWarnings("unchecked")
    public <T> void sendToClient(T packet, ServerPlayer player) {
        if (player != localPlayer) return;
        Registration<T> registration = (Registration<T>) PACKETS.get(packet.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registration.codec().encode(buf, packet);
        registration.handler().accept(new PacketContext<>(registration.codec().decode(buf), Side.CLIENT));
    }
}
