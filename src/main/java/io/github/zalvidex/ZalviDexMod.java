/*
 * Sets up the mod when the loader constructs it. It registers the client config spec and a factory
 * that opens the config screen. On a client install only, it also hooks the static client event
 * handlers onto the game event bus.
 */
package io.github.zalvidex;

import io.github.zalvidex.client.ZalviDexClient;
import io.github.zalvidex.config.ZalviDexConfig;
import io.github.zalvidex.config.ZalviDexConfigScreen;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(ZalviDexMod.MOD_ID)
public class ZalviDexMod {

    public static final String MOD_ID = "zalvidex";
    public static final Logger LOGGER = LoggerFactory.getLogger("ZalviDex");

    public ZalviDexMod(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Craft History mod initializing...");

        // Register client config
        modContainer.registerConfig(ModConfig.Type.CLIENT, ZalviDexConfig.CLIENT_SPEC);

        // Register config screen factory
        modContainer.registerExtensionPoint(
                IConfigScreenFactory.class,
                (container, parent) -> new ZalviDexConfigScreen(parent)
        );

        // Register client-only event listeners
        if (FMLEnvironment.getDist().isClient()) {
            // Passing the class rather than an instance registers its static @SubscribeEvent
            // methods on the game bus, not the mod bus.
            NeoForge.EVENT_BUS.register(ZalviDexClient.class);
            LOGGER.info("Craft History client listeners registered.");
        }
    }

    /**
     * Builds a namespaced identifier under the mod id, so id("panel") gives "zalvidex:panel".
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
