// Stand-in for the host: NeoForge's config kinds.
package net.neoforged.fml.config;

/** Config kinds; each names its file. */
public class ModConfig {
    /** The side a config belongs to. */
    public enum Type {
        CLIENT
    }
}
