/*
 * Drives each of the mod's jobs through the host the way a player would. HostTest has already
 * logged in to a fresh world, and the example's helpers click, type and craft. The tests then read
 * back what the open screen draws, what the client sent through gameMode, and the JSON and TOML
 * files written under the game directory. The manager is emptied on logout and refilled on login,
 * so each test starts from the world HostTest logged in to. Saves run in the background, so each
 * file check first waits on awaitSaved.
 */
package io.github.zalvidex;

import static io.github.zalvidex.example.CraftHistoryExample.clickPanel;
import static io.github.zalvidex.example.CraftHistoryExample.clickToggle;
import static io.github.zalvidex.example.CraftHistoryExample.craft;
import static io.github.zalvidex.example.CraftHistoryExample.openCraftingTable;
import static io.github.zalvidex.example.CraftHistoryExample.openSettings;
import static io.github.zalvidex.example.CraftHistoryExample.render;
import static io.github.zalvidex.example.CraftHistoryExample.row;
import static io.github.zalvidex.example.CraftHistoryExample.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.zalvidex.client.ZalviDexClient;
import io.github.zalvidex.client.tracker.BulkCraftWorker;
import io.github.zalvidex.config.ZalviDexConfig;
import io.github.zalvidex.config.ZalviDexConfigScreen;
import io.github.zalvidex.example.CraftHistoryExample;
import io.github.zalvidex.model.ZalviDexEntry;
import io.github.zalvidex.model.ZalviDexManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** One test a job of the mod, each driven through the host's events and input. */
class CraftHistoryJobsTest extends HostTest {
    /**
     * Taken when the test instance is built, before HostTest's startGame logs in, so the tests
     * rely on this same object staying in use across logouts and logins.
     */
    private final ZalviDexManager manager = ZalviDexClient.getManager();

    private List<String> shown() {
        // The texts drawn with the mouse at the panel's corner, in draw order, so a test can
        // compare a whole list against the expected layout.
        return render(0, 0).texts;
    }

    /** Records a craft as the tracker does, a little after the previous one so that rows have an order. */
    private void record(String itemId, String name) throws InterruptedException {
        // Rows list the newest first, so after record(a) and then record(b), row(0) is b and
        // row(1) is a.
        Thread.sleep(2);
        // The recipe id and item id are both itemId, and the count of 4 shows in the panel as x4.
        manager.recordCraft(itemId, itemId, 4, name);
    }

    @Test
    void startRegistersConfigSettingsScreenAndClientListeners() {
        // Saving the spec writes the client TOML into the game directory's config folder.
        ZalviDexConfig.CLIENT_SPEC.save();
        assertTrue(new File(gameDir, "config/zalvidex-client.toml").exists());
        // The factory the mod registered on the container builds its settings screen even with a
        // null parent.
        openSettings(container, null);
        assertInstanceOf(ZalviDexConfigScreen.class, mc.gui.screen());
        openCraftingTable();
        // With the panel closed, the crafting screen draws only the toggle button's glyph.
        assertEquals(List.of("📜"), shown());
    }

    @Test
    void historyIsKeptPerWorldAndPerServer() throws Exception {
        logOutNow();
        // The space and the slash both fall outside A-Z a-z 0-9 . _ -, so the file becomes
        // My_World_2.json.
        mc.singleplayerServer = new IntegratedServer("My World/2");
        logIn();
        craft(openCraftingTable(), Items.STICK, 4, false, Items.OAK_PLANKS, 1, 1);
        File worldFile = new File(gameDir, "zalvidex/singleplayer/My_World_2.json");
        awaitSaved(worldFile, text -> text.contains("minecraft:stick")); // lets the background save finish before logging out
        logOutNow();
        assertTrue(Files.readString(worldFile.toPath()).contains("minecraft:stick"));
        // Logging out empties the manager, and logging back in reloads the four sticks from that
        // world's file.
        assertEquals(0, manager.size());
        logIn();
        assertEquals(4, manager.findEntry("minecraft:stick").getCount());
        logOutNow();
        mc.singleplayerServer = null;
        // With no integrated server, the history is keyed by the server address, and its colon
        // becomes an underscore in the file name.
        mc.currentServer = new ServerData("play.example.org:25565");
        logIn();
        // A server with no file yet starts with an empty history.
        assertEquals(0, manager.size());
        craft(openCraftingTable(), Items.OAK_PLANKS, 4, false, Items.OAK_LOG, 1);
        File serverFile = new File(gameDir, "zalvidex/multiplayer/play.example.org_25565.json");
        assertTrue(awaitSaved(serverFile, text -> text.contains("minecraft:oak_planks")).contains("minecraft:oak_planks"));
    }

    @Test
    void clickOnResultSlotRecordsAndSavesCraft() throws Exception {
        // Planks from one log: the entry takes its display name from the crafted item and its
        // count from the result stack.
        craft(openCraftingTable(), Items.OAK_PLANKS, 4, false, Items.OAK_LOG, 1);
        ZalviDexEntry entry = manager.findEntry("minecraft:oak_planks");
        assertEquals("minecraft:oak_planks", entry.getItemId());
        assertEquals("Oak Planks", entry.getDisplayName());
        assertEquals(4, entry.getCount());
        File saved = new File(gameDir, "zalvidex/singleplayer/My_World.json");
        assertTrue(awaitSaved(saved, text -> text.contains("minecraft:oak_planks")).contains("minecraft:oak_planks"));

        // an open recipe book moves the table right; the click still lands on the drawn result slot
        mc.player.getRecipeBook().getBookSettings().setOpen(RecipeBookType.CRAFTING, true);
        craft(openCraftingTable(), Items.STICK, 4, false, Items.OAK_PLANKS, 1, 1);
        assertEquals(4, manager.findEntry("minecraft:stick").getCount());
    }

    @Test
    void toggleShowsPanelThatScrollsClosesAndFloats() throws Exception {
        openCraftingTable();
        clickToggle();
        // An empty history shows the title, the close x, the search placeholder and an empty-list
        // message beside the toggle.
        assertEquals(List.of("📜", "Craft History", "x", "Search...", "Nothing crafted yet"), shown());
        for (int i = 0; i < 8; i++) {
            record("test:item_" + i, "Item " + i);
        }
        // With eight records and the mouse over row 0, six icons are drawn and the newest record,
        // Item 7, is at the top with a tooltip. Item 1 stays off the list until a scroll.
        var drawn = render(30, row(0));
        assertEquals(6, drawn.items.size());
        assertEquals(Items.BARRIER, drawn.items.get(0).getItem());
        assertTrue(drawn.texts.contains("Item 7"));
        assertFalse(drawn.tooltip.isEmpty());
        assertFalse(drawn.texts.contains("Item 1"));
        // A scroll of -1 over the rows moves the list down far enough to bring Item 1 in.
        mc.scroll(CraftHistoryExample.PANEL_X + 30, CraftHistoryExample.PANEL_Y + row(0), -1);
        assertTrue(shown().contains("Item 1"));
        // Offset 100, 7 is the header's close x.
        clickPanel(100, 7, false);
        assertEquals(List.of("📜"), shown());

        // At 320x180 the table sits at x (320-176)/2 = 72 and y (180-166)/2 = 7. That leaves 72
        // pixels on each side, less than the 112-wide panel plus its gap, so the panel floats. The
        // click lands on the toggle at the table's corner plus 154, 6.
        mc.gui.width = 320;
        mc.gui.height = 180;
        openCraftingTable();
        mc.click(72 + 176 - 22, 7 + 6, 0, false);
        assertTrue(shown().contains("Craft History"));
        // A click away from the floating panel closes it.
        mc.click(10, 100, 0, false);
        assertFalse(shown().contains("Craft History"));

        // the open recipe book takes the left side and moves the table right, so the panel docks right of it after all
        ZalviDexConfig.CLIENT.panelSide.set(ZalviDexConfig.PanelSide.LEFT);
        mc.player.getRecipeBook().getBookSettings().setOpen(RecipeBookType.CRAFTING, true);
        mc.gui.width = 640;
        mc.gui.height = 240;
        openCraftingTable();
        clickToggle();
        assertTrue(shown().contains("Craft History"));
        // At 640 wide the open recipe book puts the table at x 306, so the docked panel starts at
        // 306 + 176 + 2 and its close x is 100 further right.
        mc.click(306 + 176 + 2 + 100, CraftHistoryExample.PANEL_Y + 7, 0, false);
        assertFalse(shown().contains("Craft History"));
    }

    @Test
    void searchFiltersByNameAndIdAndEscapeOnlyLeavesTheBox() throws Exception {
        record("minecraft:oak_planks", "Oak Planks");
        record("minecraft:stick", "Stick");
        openCraftingTable();
        clickToggle();
        // Offset 10, 20 is the search box, which takes the typed characters once it has been
        // clicked.
        clickPanel(10, 20, false);
        type("oak_");
        // oak_ matches the id minecraft:oak_planks, not the name Oak Planks. A second x appears as
        // the box's clear button once the box holds text, and the long name is cut with dots.
        assertEquals(List.of("📜", "Craft History", "x", "oak_", "x", "Oak Plan...", "x4"), shown());
        mc.pressKey(GLFW.GLFW_KEY_BACKSPACE);
        // oak_ becomes oak_x, which matches nothing.
        type("x");
        assertTrue(shown().contains("No matching crafts"));
        // Offset 96, 20 is the clear x, which brings back the placeholder and both rows.
        clickPanel(96, 20, false);
        assertTrue(shown().containsAll(List.of("Search...", "Stick", "Oak Plan...")));
        // Escape only unfocuses the box: the crafting screen stays open, and later typing no
        // longer reaches the search.
        mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        type("st");
        assertTrue(shown().contains("Search..."));
        assertInstanceOf(CraftingScreen.class, mc.gui.screen());
    }

    @Test
    void pinAndRemoveButtonsChangeAndSaveTheHistory() throws Exception {
        record("minecraft:oak_planks", "Oak Planks");
        record("minecraft:stick", "Stick");
        openCraftingTable();
        clickToggle();
        // Stick was recorded last, so it is row 0 and planks is row 1; x 81 is the pin button.
        clickPanel(81, row(1), false);
        assertTrue(manager.findEntry("minecraft:oak_planks").isPinned());
        assertEquals("Oak Planks", manager.getSortedEntries().get(0).getDisplayName());
        // Pinning moved planks to row 0, so row 1 is now stick and x 93 is its remove button.
        clickPanel(93, row(1), false);
        assertNull(manager.findEntry("minecraft:stick"));
        // Waits until the save without stick has landed, then checks that the pin was written too.
        String saved = awaitSaved(new File(gameDir, "zalvidex/singleplayer/My_World.json"), text -> !text.contains("minecraft:stick"));
        assertTrue(saved.contains("\"pinned\": true") && !saved.contains("minecraft:stick"));
    }

    @Test
    void rowClickPlacesKnownRecipeOnly() throws Exception {
        record("minecraft:barrier", "Barrier");
        record("minecraft:stick", "Stick");
        openCraftingTable();
        clickToggle();
        // Stick is row 0 and recipe 1 in the example's recipe book, so the click sends one
        // placeRecipe without shift.
        clickPanel(30, row(0), false);
        assertEquals(List.of("placeRecipe(1, 1, false)"), mc.gameMode.sent);
        // Barrier matches no recipe the book knows, so nothing more is sent and its tooltip says
        // why.
        clickPanel(30, row(1), false);
        assertEquals(1, mc.gameMode.sent.size());
        assertEquals("Recipe not in your recipe book", render(30, row(1)).tooltip.get(1).getString());
    }

    @Test
    void shiftClickBulkCraftsEachTickUntilScreenCloses() throws Exception {
        record("minecraft:stick", "Stick");
        CraftingMenu menu = openCraftingTable();
        clickToggle();
        // Shift starts a bulk craft. With sticks in the result slot, each tick quick-moves slot 0
        // out and then asks for the recipe again with shift, so two calls go out a tick.
        clickPanel(30, row(0), true);
        menu.getResultSlot().set(new ItemStack(Items.STICK, 4));
        mc.tick();
        mc.tick();
        assertEquals(List.of("containerInput(1, 0, 0, QUICK_MOVE)", "placeRecipe(1, 1, true)",
                "containerInput(1, 0, 0, QUICK_MOVE)", "placeRecipe(1, 1, true)"), mc.gameMode.sent);
        // Escape closes the screen, so the next tick sends nothing.
        mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        mc.tick();
        assertEquals(4, mc.gameMode.sent.size());
        openCraftingTable();
        clickToggle();
        clickPanel(30, row(0), true);
        assertTrue(BulkCraftWorker.isActive());
        // A bulk craft still running at logout is stopped.
        logOutNow();
        assertFalse(BulkCraftWorker.isActive());
    }

    @Test
    void settingsScreenCyclesSavesReturnsAndTakesEffect() throws Exception {
        Screen parent = new Screen(Component.literal("Mods")) { };
        openSettings(container, parent);
        // Each click steps one of the five settings, whose buttons sit 26 apart from y 45; y 185
        // is Done.
        for (int i = 0; i < 5; i++) {
            mc.click(mc.gui.width / 2, 45 + 26 * i, 0, false);
        }
        mc.click(mc.gui.width / 2, 185, 0, false);
        assertSame(parent, mc.gui.screen());
        String saved = Files.readString(new File(gameDir, "config/zalvidex-client.toml").toPath());
        for (String value : List.of("maxHistorySize = 30", "maxBulkSteps = 128", "panelSide = \"RIGHT\"",
                "autoCollapseOnSmallScreens = false", "soundFeedback = false")) {
            assertTrue(saved.contains(value), value);
        }
        // After a fresh login the manager takes the new history limit, and with sound feedback
        // off, opening the panel plays no sound.
        logOutNow();
        logIn();
        assertEquals(30, manager.getMaxHistory());
        int sounds = mc.getSoundManager().played.size();
        openCraftingTable();
        clickToggle();
        assertEquals(sounds, mc.getSoundManager().played.size());

        openSettings(container, parent);
        // Escape instead of Done also saves the stepped value and returns to the parent.
        mc.click(mc.gui.width / 2, 45, 0, false);
        mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertSame(parent, mc.gui.screen());
        assertTrue(Files.readString(new File(gameDir, "config/zalvidex-client.toml").toPath()).contains("maxHistorySize = 50"));
    }
}
