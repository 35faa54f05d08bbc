package io.github.zalvidex.storage;

import java.io.File;

/**
 * Resolves the craft history file of a singleplayer world or a multiplayer server
 * under {@code <gameDir>/zalvidex/}, with every character outside {@code A-Z a-z 0-9 . _ -}
 * of the name replaced by {@code _}.
 */
public class WorldSessionHelper {

    public static File getSingleplayerFile(File gameDir, String worldName) {
        return new File(gameDir, "zalvidex/singleplayer/" + worldName.replaceAll("[^A-Za-z0-9._-]", "_") + ".json");
    }

    public static File getMultiplayerFile(File gameDir, String serverAddress) {
        return new File(gameDir, "zalvidex/multiplayer/" + serverAddress.replaceAll("[^A-Za-z0-9._-]", "_") + ".json");
    }
}
