// Stand-in for Common Network's PacketContext.
package commonnetwork.networking.data;

public record PacketContext<T>(T message, Side side) {}
