// Stand-in for the host: a multiplayer server entry.
package net.minecraft.client.multiplayer;

/** A server's address. */
public class ServerData {
    public final String ip;

    public ServerData(String ip) {
        this.ip = ip;
    }
}
