// Stand-in for the host: NeoForge's events for the player joining and leaving a world or server.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** The local player's connection changed. */
public abstract class ClientPlayerNetworkEvent extends Event {
    /** The player joined a world or server. */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }

    /** The player left it. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
