/*
 * Handles client-side events for the crafting history feature. One shared history manager is tied
 * to a session file, which is chosen from the singleplayer world name or the server address. The
 * file is loaded on login, or lazily when a crafting screen first opens without a loaded session.
 * While a crafting screen is open, a single panel receives render, mouse, scroll, key and
 * character events, and a button toggles the panel. Closing the screen or logging out cancels the
 * bulk crafting worker. Logout also saves synchronously and then clears all session state.
 */
package io.github.zalvidex.client;

import io.github.zalvidex.client.gui.ZalviDexPanel;
import io.github.zalvidex.client.gui.ScreenPositionHelper;
import io.github.zalvidex.client.tracker.BulkCraftWorker;
import io.github.zalvidex.client.tracker.CraftTracker;
import io.github.zalvidex.config.ZalviDexConfig;
import io.github.zalvidex.model.ZalviDexManager;
import io.github.zalvidex.storage.ZalviDexStorage;
import io.github.zalvidex.storage.WorldSessionHelper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Central client-side event handler for the Craft History mod.
 * Registers screen events, world session lifecycle, and input passthrough.
 */
public class ZalviDexClient {

    private static final Logger LOGGER = LoggerFactory.getLogger("ZalviDex/Client");
    /**
     * A single daemon thread runs saves one at a time in submission order and does not keep the
     * JVM alive on exit.
     */
    private static final ExecutorService IO_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ZalviDex-IO");
        t.setDaemon(true);
        return t;
    });

    /**
     * The limit is read once here. loadCurrentSession re-applies the current config value on each
     * load, so later config changes take effect per session.
     */
    private static final ZalviDexManager MANAGER = new ZalviDexManager(ZalviDexConfig.CLIENT.maxHistorySize.get());
    /**
     * Null means no session is loaded. saveAsync then does nothing, and the next crafting screen
     * open triggers a load.
     */
    private static File currentSessionFile = null;
    private static ZalviDexPanel activePanel = null;

    public static ZalviDexManager getManager() {
        return MANAGER;
    }

    /** Save history to disk asynchronously on the dedicated I/O thread. */
    public static void saveAsync() {
        if (currentSessionFile == null) return;
        // Captures the file at submission time, so a later logout that nulls the field does not
        // change which file the queued save writes.
        final File target = currentSessionFile;
        IO_EXECUTOR.submit(() -> ZalviDexStorage.save(target, MANAGER));
    }

    /** Load history from disk for the current session. */
    public static void loadCurrentSession(Minecraft mc) {
        MANAGER.setMaxHistory(ZalviDexConfig.CLIENT.maxHistorySize.get());
        File gameDir = mc.gameDirectory;

        // The integrated server is checked first, so singleplayer wins over server data. With
        // neither present, history goes to a world file named "default".
        if (mc.hasSingleplayerServer()) {
            String worldName = mc.getSingleplayerServer().getWorldData().getLevelName();
            currentSessionFile = WorldSessionHelper.getSingleplayerFile(gameDir, worldName);
            LOGGER.info("Identified singleplayer session: {}", worldName);
        } else if (mc.getCurrentServer() != null) {
            ServerData serverData = mc.getCurrentServer();
            currentSessionFile = WorldSessionHelper.getMultiplayerFile(gameDir, serverData.ip);
            LOGGER.info("Identified multiplayer session: {}", serverData.ip);
        } else {
            // Fallback
            currentSessionFile = WorldSessionHelper.getSingleplayerFile(gameDir, "default");
        }

        // Loads synchronously on the calling event thread, before any panel reads the manager.
        ZalviDexStorage.load(currentSessionFile, MANAGER);
        LOGGER.info("Loaded {} craft history entries for current session.", MANAGER.size());
    }

    // ================================================================
    // SCREEN EVENTS
    // ================================================================

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof CraftingScreen craftingScreen)) return;

        Minecraft mc = Minecraft.getInstance();

        // Load history on screen open if session not yet loaded
        if (currentSessionFile == null && mc.player != null) {
            loadCurrentSession(mc);
        }

        int screenW = craftingScreen.width;
        int screenH = craftingScreen.height;
        int leftPos = craftingScreen.getGuiLeft();
        // The vertical position is derived from the standard 166-pixel-tall crafting background
        // rather than read from the screen. For a 240-pixel-high screen, (240 - 166) / 2 = 37.
        int topPos  = (screenH - 166) / 2;
        int imageWidth = 176;
        int imageHeight = 166;

        // Check recipe book state
        boolean recipeBookOpen = mc.player != null &&
                mc.player.getRecipeBook().getBookSettings().isOpen(
                        craftingScreen.getMenu().getRecipeBookType()
                );

        var layout = ScreenPositionHelper.calculate(screenW, screenH, leftPos, topPos,
                imageWidth, imageHeight, recipeBookOpen);

        // Create the panel
        activePanel = new ZalviDexPanel(craftingScreen);
        activePanel.init(layout.panelX(), layout.panelY(), layout.isFloating(), layout.shouldAutoCollapse());

        // Create the toggle button
        Button toggleButton = Button.builder(
                Component.literal("📜"),
                b -> {
                    if (activePanel != null) {
                        activePanel.toggleVisible();
                        b.setTooltip(activePanel.isVisible()
                                ? Tooltip.create(Component.translatable("zalvidex.toggle.close"))
                                : Tooltip.create(Component.translatable("zalvidex.toggle.open")));
                    }
                }
        )
        .bounds(layout.toggleBtnX(), layout.toggleBtnY(), ScreenPositionHelper.TOGGLE_BTN_WIDTH, ScreenPositionHelper.TOGGLE_BTN_HEIGHT)
        .tooltip(Tooltip.create(activePanel.isVisible()
                ? Component.translatable("zalvidex.toggle.close")
                : Component.translatable("zalvidex.toggle.open")))
        .build();

        event.addListener(toggleButton);
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        // Skips rendering when no crafting screen has set up a panel, or after it was cleared on
        // close.
        if (activePanel == null) return;
        if (!(event.getScreen() instanceof CraftingScreen)) return;

        activePanel.extractRenderState(
                event.getGuiGraphics(),
                event.getMouseX(),
                event.getMouseY(),
                event.getPartialTick()
        );
    }

    @SubscribeEvent
    public static void onScreenMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!(event.getScreen() instanceof CraftingScreen)) return;

        // The tracker sees every click on the crafting screen, including ones the panel consumes
        // or makes while it is hidden, because it runs before the visibility check.
        CraftTracker.onScreenMouseClick(event);

        if (activePanel == null || !activePanel.isVisible()) return;

        // Pass click to panel — if handled, cancel the event
        boolean shiftDown = event.getMouseButtonEvent().hasShiftDown();
        if (activePanel.mouseClicked(event.getMouseX(), event.getMouseY(), event.getButton(), shiftDown)) {
            // Canceling the Pre event stops the crafting screen from also acting on a click the
            // panel handled.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onScreenMouseScroll(ScreenEvent.MouseScrolled.Pre event) {
        if (activePanel == null || !activePanel.isVisible()) return;
        if (!(event.getScreen() instanceof CraftingScreen)) return;

        // As with clicks, a scroll the panel consumes is canceled so the screen beneath does not
        // also scroll.
        if (activePanel.mouseScrolled(event.getMouseX(), event.getMouseY(), event.getScrollDeltaY())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        if (activePanel == null || !activePanel.isVisible()) return;
        if (!(event.getScreen() instanceof CraftingScreen)) return;

        // Key and character events are only intercepted while the panel is visible, so normal
        // screen keys work when it is hidden.
        if (activePanel.keyPressed(event.getKeyEvent())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onScreenCharTyped(ScreenEvent.CharacterTyped.Pre event) {
        if (activePanel == null || !activePanel.isVisible()) return;
        if (!(event.getScreen() instanceof CraftingScreen)) return;

        if (activePanel.charTyped(event.getCharacterEvent())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onScreenClosing(ScreenEvent.Closing event) {
        if (!(event.getScreen() instanceof CraftingScreen)) return;
        // Stops any bulk crafting in progress, since its target screen is going away.
        BulkCraftWorker.cancel();
        activePanel = null;
    }

    // ================================================================
    // TICK EVENTS
    // ================================================================

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Runs on every client tick whether or not a crafting screen is open; the worker decides
        // whether it has work.
        BulkCraftWorker.onClientTick(Minecraft.getInstance());
    }

    // ================================================================
    // WORLD SESSION EVENTS
    // ================================================================

    @SubscribeEvent
    public static void onPlayerLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        Minecraft mc = Minecraft.getInstance();
        // Reloads on every login, replacing the manager contents with the new session's file.
        loadCurrentSession(mc);
    }

    @SubscribeEvent
    public static void onPlayerLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Save current session
        if (currentSessionFile != null) {
            // The save is synchronous so the file is written before the manager is cleared below.
            // An asynchronous save queued here could run after clearAll and write an empty
            // history.
            ZalviDexStorage.save(currentSessionFile, MANAGER);
        }
        // Clean up
        BulkCraftWorker.cancel();
        activePanel = null;
        // Clearing the file marks the session as unloaded, so saveAsync stops writing and the next
        // screen open or login reloads.
        currentSessionFile = null;
        MANAGER.clearAll();
    }
}
