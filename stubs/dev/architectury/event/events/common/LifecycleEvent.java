// Stand-in for Architectury API's LifecycleEvent.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

public interface LifecycleEvent {
    Event<ServerState> SERVER_STARTING = new Event<>(ServerState.class);
    Event<ServerState> SERVER_STOPPED = new Event<>(ServerState.class);

    interface ServerState { void stateChanged(MinecraftServer server); }
}
