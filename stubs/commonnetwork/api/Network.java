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
    private static final Map<Class<?>, Consumer<Object>> PACKETS = new HashMap<>();

    public static <T> void registerPacket(CustomPacketPayload.Type<?> type, Class<T> packetClass, StreamCodec<FriendlyByteBuf, T> codec, Consumer<PacketContext<T>> handler) {
        PACKETS.put(packetClass, packet -> {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            codec.encode(buf, packetClass.cast(packet));
            handler.accept(new PacketContext<>(codec.decode(buf), Side.CLIENT));
        });
    }

    public static Network getNetworkHandler() { return new Network(); }

    public void sendToClient(Object packet, ServerPlayer player) {
        // Only the local player's packets get through, handled at once on this thread; the library
        // sends to any player over its connection.
        if (player == localPlayer) PACKETS.get(packet.getClass()).accept(packet);
    }
}
