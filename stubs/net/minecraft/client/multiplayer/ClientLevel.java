// Stand-in for the host: the world the client shows; nothing of it is simulated.
package net.minecraft.client.multiplayer;

/** The client's world. */
public class ClientLevel {
}
