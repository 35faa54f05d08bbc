// Stand-in for the host: NeoForge's container of one loaded mod.
package net.neoforged.fml;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** One loaded mod: binds its configs to files and keeps its extension points. */
public class ModContainer {
    private final String modId;
    private final File gameDirectory;
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId, File gameDirectory) {
        this.modId = modId;
        this.gameDirectory = gameDirectory;
    }

    /** Binds the spec to {@code config/<modid>-<type>.toml} under the game directory and loads it. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        String name = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
        spec.bind(new File(new File(gameDirectory, "config"), name).toPath());
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensions.put(point, extension);
    }

    /** What the mods list asks for, e.g. the settings-screen factory. */
    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensions.get(point)));
    }
}
