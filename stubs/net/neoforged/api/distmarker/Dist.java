// Stand-in for the host: the game's two sides.
package net.neoforged.api.distmarker;

/** The side the game runs on; only the client here. */
public enum Dist {
    CLIENT;

    public boolean isClient() {
        return this == CLIENT;
    }
}
