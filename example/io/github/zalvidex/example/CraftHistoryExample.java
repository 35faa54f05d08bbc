package io.github.zalvidex.example;

import io.github.zalvidex.ZalviDexMod;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.display.RecipeDisplayEntry;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

/**
 * The host's part, done by hand on the stand-in of stubs/: sets up the game, loads the mod as
 * NeoForge would and plays one short session, printing what the game shows after each step.
 * Its helpers are the host's moves, which the tests make too.
 */
public class CraftHistoryExample {

    /** The vanilla crafting screen's corner at the stand-in's GUI size (427x240), and the panel docked right of it. */
    public static final int LEFT = (427 - 176) / 2;
    /**
     * Integer division puts the table at LEFT = 251 / 2 = 125 and TOP = 74 / 2 = 37.
     */
    public static final int TOP = (240 - 166) / 2;
    /**
     * A 2-pixel gap after the 176-wide table: 125 + 176 + 2 = 303.
     */
    public static final int PANEL_X = LEFT + 176 + 2;
    public static final int PANEL_Y = TOP;

    /** The recipes that the player's recipe book knows. */
    public static final List<RecipeDisplayEntry> RECIPES = List.of(
            new RecipeDisplayEntry(new RecipeDisplayId(0), List.of(new ItemStack(Items.OAK_PLANKS, 4))),
            new RecipeDisplayEntry(new RecipeDisplayId(1), List.of(new ItemStack(Items.STICK, 4))),
            new RecipeDisplayEntry(new RecipeDisplayId(2), List.of(new ItemStack(Items.CRAFTING_TABLE, 1))));

    /** Sets up the game in a singleplayer world, loads the mod as NeoForge would and logs in. */
    public static ModContainer start(File gameDirectory, String worldName) {
        // The player is set before its recipe book is filled, and everything is in place before
        // the mod is loaded, so that the login below sees a complete game.
        Minecraft mc = Minecraft.getInstance();
        mc.gameDirectory = gameDirectory;
        mc.player = new LocalPlayer();
        mc.level = new ClientLevel();
        mc.player.getRecipeBook().getCollections().add(new RecipeCollection(RECIPES));
        // The world name picks the history file: "My World" is saved as
        // zalvidex/singleplayer/My_World.json.
        mc.singleplayerServer = new IntegratedServer(worldName);
        // No server address, so the history is the singleplayer one.
        mc.currentServer = null;
        ModContainer container = new ModContainer(ZalviDexMod.MOD_ID, gameDirectory);
        // Must come before the LoggingIn post, which the mod's listeners have to receive to load
        // this world's history.
        new ZalviDexMod(BusBuilder.builder().build(), container);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        return container;
    }

    /**
     * The menu id 1 is the first number of every call the client sends for it, e.g. placeRecipe(1,
     * 1, false).
     */
    public static CraftingMenu openCraftingTable() {
        CraftingMenu menu = new CraftingMenu(1);
        Minecraft.getInstance().gui.setScreen(new CraftingScreen(menu));
        return menu;
    }

    /** Lays one stack of the ingredient per count in the grid, clicks the result, then empties both as the server would. */
    public static void craft(CraftingMenu menu, Item result, int count, boolean shift, Item ingredient, int... gridCounts) {
        for (int i = 0; i < gridCounts.length; i++) {
            menu.getInputGridSlots().get(i).set(new ItemStack(ingredient, gridCounts[i]));
        }
        menu.getResultSlot().set(new ItemStack(result, count));
        // Centre of the 16-pixel result slot at (124, 35). It uses guiLeft() rather than LEFT so
        // that the click follows the table when the recipe book pushes it right.
        Minecraft.getInstance().click(guiLeft() + 124 + 8, TOP + 35 + 8, 0, shift);
        // Cleared only after the click, because the click counts what is in the grid: a
        // shift-click over 3 and 5 planks counts 3 x 4 sticks.
        menu.getResultSlot().set(ItemStack.EMPTY);
        menu.getInputGridSlots().forEach(slot -> slot.set(ItemStack.EMPTY));
    }

    public static void clickToggle() {
        // The toggle button sits 24 from the table's right edge: at LEFT 125 that is x 279, y 43.
        Minecraft.getInstance().click(guiLeft() + 176 - 24 + 2, TOP + 4 + 2, 0, false);
    }

    /** Where the open crafting screen draws its left edge: LEFT, or further right beside an open recipe book. */
    private static int guiLeft() {
        // Only valid while a CraftingScreen is open; any other screen fails the cast.
        return ((CraftingScreen) Minecraft.getInstance().gui.screen()).getGuiLeft();
    }

    /** Opens the mod's settings screen, as the mods list does, over the given parent. */
    public static void openSettings(ModContainer container, Screen parent) {
        // Throws if the mod registered no settings screen factory.
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        Minecraft.getInstance().gui.setScreen(factory.createScreen(container, parent));
    }

    /** Clicks the panel at an offset from its corner. */
    public static void clickPanel(int dx, int dy, boolean shift) {
        Minecraft.getInstance().click(PANEL_X + dx, PANEL_Y + dy, 0, shift);
    }

    /** The y offset in the panel of the middle of a row. */
    public static int row(int index) {
        // Rows start 34 below the panel's top and are 20 apart, so row(0) is 40 and row(1) is 60.
        return 34 + index * 20 + 6;
    }

    public static void type(String text) {
        // Types UTF-16 units one at a time, so a character outside the basic plane arrives as two
        // halves.
        text.chars().forEach(c -> Minecraft.getInstance().typeChar((char) c));
    }

    /** Draws the open screen with the mouse at an offset from the panel's corner. */
    public static GuiGraphicsExtractor render(int dx, int dy) {
        return Minecraft.getInstance().render(PANEL_X + dx, PANEL_Y + dy);
    }

    public static void main(String[] args) throws Exception {
        Minecraft mc = Minecraft.getInstance();
        ModContainer container = start(new File("run"), "My World");
        step("Logged in to singleplayer world 'My World'", mc);

        CraftingMenu menu = openCraftingTable();
        craft(menu, Items.OAK_PLANKS, 4, false, Items.OAK_LOG, 1);
        // Gives the two crafts different times, so that their rows have a fixed order.
        Thread.sleep(5);
        // Shift-crafting over stacks of 3 and 5 records 3 x 4 = 12 sticks.
        craft(menu, Items.STICK, 4, true, Items.OAK_PLANKS, 3, 5);
        step("Opened a crafting table, crafted planks, then shift-crafted sticks", mc);
        clickToggle();
        step("Pressed the toggle button", mc);
        show(render(30, row(0)));
        // Focuses the search box; (96, 20) below is its clear button.
        clickPanel(10, 20, false);
        type("stic");
        show(render(0, 0));
        mc.pressKey(GLFW.GLFW_KEY_BACKSPACE);
        clickPanel(96, 20, false);
        step("Typed 'stic' in the search box, pressed Backspace, then cleared it with its x", mc);
        // The pin button of the second row; 93 would be its remove button.
        clickPanel(81, row(1), false);
        step("Pinned the second row", mc);
        show(render(30, row(1)));
        clickPanel(30, row(0), false);
        step("Clicked the first row", mc);
        // Starts a bulk craft. The result slot shows sticks for two ticks, then stays empty.
        clickPanel(30, row(1), true);
        menu.getResultSlot().set(new ItemStack(Items.STICK, 4));
        mc.tick();
        mc.tick();
        menu.getResultSlot().set(ItemStack.EMPTY);
        // The worker reports running out only on the third tick with an empty result, so three
        // ticks are run.
        for (int i = 0; i < 3; i++) {
            mc.tick();
        }
        step("Shift-clicked the second row and ran five client ticks (materials ran out after two)", mc);

        mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        // A named class, because getSimpleName of an anonymous one is empty and step prints the
        // screen's simple name.
        class ModList extends Screen {
            ModList() {
                super(Component.literal("Mods"));
            }
        }
        Screen modList = new ModList();
        mc.gui.setScreen(modList);
        openSettings(container, modList);
        step("Opened Craft History's settings from the mods list", mc);
        // The first option row, Max History, is centred at y 45; rows are 26 apart.
        mc.click(mc.gui.width / 2, 40 + 5, 0, false);
        show(mc.render(0, 0));
        // Five option rows plus a 10-pixel gap reach the Done button at y 185.
        mc.click(mc.gui.width / 2, 40 + 26 * 5 + 10 + 5, 0, false);
        step("Stepped Max History and pressed Done", mc);

        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        // The world name's space becomes an underscore in the file name.
        for (String file : List.of("zalvidex/singleplayer/My_World.json", "config/zalvidex-client.toml")) {
            System.out.println("== run/" + file + "\n" + Files.readString(new File(mc.gameDirectory, file).toPath()));
        }
    }

    /**
     * Index of the first sent call not yet printed, so that each step prints only the calls since
     * the last one.
     */
    private static int sentShown = 0;
    private static Component overlayShown;

    /** Prints a step, then what the screen shows and what the client sent since the last step. */
    private static void step(String what, Minecraft mc) {
        System.out.println("== " + what);
        System.out.println("   screen: " + (mc.gui.screen() == null ? "none" : mc.gui.screen().getClass().getSimpleName()));
        if (mc.gui.screen() != null) {
            show(render(0, 0));
        }
        for (; sentShown < mc.gameMode.sent.size(); sentShown++) {
            System.out.println("   sent: " + mc.gameMode.sent.get(sentShown));
        }
        // Compared by identity: a new message is printed even when its text is the same as the
        // last one's.
        if (mc.player.getLastOverlayMessage() != overlayShown) {
            overlayShown = mc.player.getLastOverlayMessage();
            System.out.println("   overlay: " + overlayShown.getString());
        }
    }

    private static void show(GuiGraphicsExtractor drawn) {
        System.out.println("   drawn: " + String.join(" | ", drawn.texts));
        if (!drawn.tooltip.isEmpty()) {
            System.out.println("   tooltip: " + String.join(" / ", drawn.tooltip.stream().map(Component::getString).toList()));
        }
    }
}
