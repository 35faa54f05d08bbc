// Stand-in for the host: the singleplayer world's server, of which only the world name is kept.
package net.minecraft.client.server;

/** The open singleplayer world. */
public class IntegratedServer {
    private final WorldData worldData;

    public IntegratedServer(String levelName) {
        this.worldData = new WorldData(levelName);
    }

    public WorldData getWorldData() {
        return worldData;
    }

    /** The saved world's name. */
    public record WorldData(String levelName) {
        public String getLevelName() {
            return levelName;
        }
    }
}
