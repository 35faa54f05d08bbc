// Stand-in for the host: the loader's environment, always a game client here.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

/** The side the game runs on. */
public class FMLEnvironment {
    public static Dist getDist() {
        return Dist.CLIENT;
    }
}
