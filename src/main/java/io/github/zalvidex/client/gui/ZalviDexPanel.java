/*
 * Draws a toggleable craft-history sidebar beside a crafting screen and handles its input. The
 * rows come from the client manager's filterEntries, filtered by the text in a search box. init
 * sets the position and creates the hidden search box. Until setVisible(true) is called,
 * rendering, clicks, scrolling and key handling all return early. Rendering and click handling
 * each recompute the same hit boxes (close button, clear button, pin and delete squares, 20-pixel
 * rows starting at y+34), so a layout change has to be made in both places. A row click looks the
 * recipe up in the player's recipe book, then either asks the game mode to place it or starts a
 * bulk-craft worker.
 */
package io.github.zalvidex.client.gui;

import io.github.zalvidex.ZalviDexMod;
import io.github.zalvidex.config.ZalviDexConfig;
import io.github.zalvidex.model.ZalviDexEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplayEntry;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;

import org.lwjgl.glfw.GLFW;

/**
 * The Craft History panel rendered as a sidebar next to the crafting screen.
 */
public class ZalviDexPanel {

    public static final Identifier BACKGROUND_TEXTURE = Identifier.fromNamespaceAndPath(
            ZalviDexMod.MOD_ID, "textures/gui/panel_background.png");
    public static final Identifier ICONS_TEXTURE = Identifier.fromNamespaceAndPath(
            ZalviDexMod.MOD_ID, "textures/gui/icons.png");

    /**
     * Row pitch in pixels. With VISIBLE_ENTRIES at 6, the list spans 120 pixels from y+34 down to
     * y+154, which fits inside the 166-pixel panel height.
     */
    public static final int ENTRY_HEIGHT = 20;
    public static final int VISIBLE_ENTRIES = 6;

    /**
     * Only used to move keyboard focus onto or off the search box and to get the crafting menu for
     * recipe placement.
     */
    private final CraftingScreen screen;
    private int x, y;
    private int width = ScreenPositionHelper.PANEL_WIDTH, height = ScreenPositionHelper.PANEL_HEIGHT;

    /**
     * Gate for every render and input method; while false they all return early and consume
     * nothing.
     */
    private boolean visible = false;
    /**
     * Set by init. When true, a click outside the panel bounds hides the panel and is consumed.
     */
    private boolean isFloating = false;
    private EditBox searchBox;
    /**
     * Index of the first entry shown. The search responder resets it to 0, and rendering and wheel
     * scrolling clamp it to the list size.
     */
    private int scrollOffset = 0;

    public ZalviDexPanel(CraftingScreen screen) {
        this.screen = screen;
    }

    /**
     * Stores the geometry and builds a fresh search box. The panel starts hidden whatever the
     * arguments are.
     */
    public void init(int x, int y, boolean floating, boolean autoCollapse) {
        this.x = x;
        this.y = y;
        this.isFloating = floating;
        this.visible = false; // Start hidden, toggle via button

        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;

        // Search box setup
        this.searchBox = new EditBox(font, x + 8, y + 18, 82, 12, Component.translatable("zalvidex.search_placeholder"));
        // The same translation key serves as the box's narration message and as the hint drawn
        // while it is empty.
        this.searchBox.setHint(Component.translatable("zalvidex.search_placeholder"));
        // Runs on every text change, so each new query starts from the top of the filtered list.
        this.searchBox.setResponder(s -> scrollOffset = 0);
        this.searchBox.setCanLoseFocus(true);
        this.searchBox.setEditable(true);
        // The box stays hidden, inactive and unfocused until setVisible(true) syncs it with the
        // panel.
        this.searchBox.setVisible(false);
        this.searchBox.active = false;
        this.searchBox.setFocused(false);
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Keeps the search box's visibility and active flag in step with the panel. When hiding, focus
     * is dropped on both the box and the screen so keystrokes no longer go to an invisible box.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (searchBox != null) {
            searchBox.setVisible(visible);
            searchBox.active = visible;
            if (!visible) {
                searchBox.setFocused(false);
                // If the screen had our search box focused, clear it from screen as well
                if (screen.getFocused() == searchBox) {
                    screen.setFocused(null);
                }
            }
        }
    }

    /**
     * Used by the close button. It flips visibility and then plays the same UI click as
     * playClickSound when sound feedback is enabled in the config.
     */
    public void toggleVisible() {
        setVisible(!visible);
        // Play click sound
        if (ZalviDexConfig.CLIENT.soundFeedback.get()) {
            Minecraft.getInstance().getSoundManager().play(
                    net.minecraft.client.resources.sounds.SimpleSoundInstance.forUI(
                            net.minecraft.sounds.SoundEvents.UI_BUTTON_CLICK, 1.0f));
        }
    }

    /**
     * Reports focus only while the panel is shown, so a hidden panel never claims keyboard input.
     */
    public boolean isSearchFocused() {
        return visible && searchBox != null && searchBox.isFocused();
    }

    public EditBox getSearchBox() {
        return searchBox;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Moves the search box by the same (8, 18) offset used in init. Every other element is
     * recomputed from x and y on each frame, so nothing else needs updating.
     */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        if (searchBox != null) {
            searchBox.setPosition(this.x + 8, this.y + 18);
        }
    }

    /**
     * Renders the panel and its contents.
     */
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background blit samples UVs up to width/128 and height/180, i.e. 112/128 and 166/180
        // of the texture.
        if (!visible) return;

        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;

        // 1. Render background
        guiGraphics.blit(BACKGROUND_TEXTURE, x, y, width, height, 
                0.0f, 0.0f, (float) width / 128.0f, (float) height / 180.0f);

        // 2. Render Title
        guiGraphics.textRenderer().accept(x + 8, y + 6, Component.translatable("zalvidex.title"));

        // 3. Render Close 'X' / Collapse Button
        int closeBtnX = x + width - 14;
        // The close button is a 10x10 box 14 pixels in from the right edge, at x+98 for the
        // 112-pixel width; mouseClicked tests the same box.
        int closeBtnY = y + 5;
        boolean hoverClose = mouseX >= closeBtnX && mouseX < closeBtnX + 10 && mouseY >= closeBtnY && mouseY < closeBtnY + 10;
        int closeColor = hoverClose ? 0xFFFF4444 : 0x25000000;
        guiGraphics.fill(closeBtnX, closeBtnY, closeBtnX + 10, closeBtnY + 10, closeColor);
        guiGraphics.textRenderer().accept(closeBtnX + 2, closeBtnY + 1, Component.literal("x"));

        // 4. Render Search Box & Clear Button
        if (searchBox != null) {
            searchBox.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);

            // Small "X" clear search button inside search box
            if (!searchBox.getValue().isEmpty()) {
                // The clear button is a 12x12 square just right of the search box, which ends at
                // x+90. It is drawn, and clickable, only while the query is non-empty.
                int clearBtnX = x + 94;
                int clearBtnY = y + 18;
                boolean hoverClear = mouseX >= clearBtnX && mouseX < clearBtnX + 12 && mouseY >= clearBtnY && mouseY < clearBtnY + 12;
                int clearColor = hoverClear ? 0xFFFF5555 : 0xFF888888;
                guiGraphics.fill(clearBtnX, clearBtnY, clearBtnX + 12, clearBtnY + 12, clearColor);
                guiGraphics.textRenderer().accept(clearBtnX + 3, clearBtnY + 2, Component.literal("x"));
            }
        }

        // 5. Build filtered entries list
        List<ZalviDexEntry> entries = getDisplayEntries();
        // The list begins below the search box, which occupies y+18 to y+30.
        int listStartY = y + 34;
        
        // An empty result shows a different message for an unmatched query than for an empty
        // history, and returns before scroll clamping and the tooltip.
        if (entries.isEmpty()) {
            Component emptyText = (searchBox != null && !searchBox.getValue().isEmpty()) ?
                    Component.translatable("zalvidex.no_search_results") :
                    Component.translatable("zalvidex.empty");
            
            guiGraphics.textRenderer().accept(x + 8, listStartY + 20, emptyText);
            return;
        }

        // Clamp scroll offset
        int maxScroll = Math.max(0, entries.size() - VISIBLE_ENTRIES);
        // For example, 10 entries give maxScroll 4; an offset of 7 left over after deletions
        // clamps to 4, showing entries 4 through 9.
        scrollOffset = Mth.clamp(scrollOffset, 0, maxScroll);

        // 6. Render entries list
        ZalviDexEntry hoveredEntry = null;
        boolean isHoveredMissing = false;

        for (int i = 0; i < VISIBLE_ENTRIES; i++) {
            int entryIdx = scrollOffset + i;
            if (entryIdx >= entries.size()) break;

            ZalviDexEntry entry = entries.get(entryIdx);
            // Row i is drawn at a fixed slot, so the entry at index scrollOffset+i always appears
            // at the i-th 20-pixel slot.
            int entryY = listStartY + i * ENTRY_HEIGHT;

            // Hover highlight background
            boolean hover = mouseX >= x + 4 && mouseX < x + width - 12 &&
                    mouseY >= entryY && mouseY < entryY + ENTRY_HEIGHT;

            // Check if recipe is currently available/known
            RecipeDisplayEntry recipeEntry = findRecipeDisplay(mc, entry.getItemId(), entry.getRecipeId());
            // An entry counts as missing when no recipe-book entry matches it. Missing rows get a
            // red hover tint and a removal hint in the tooltip.
            boolean isMissing = recipeEntry == null;

            if (hover) {
                int highlightColor = isMissing ? 0x40FF5555 : 0x30FFFFFF;
                guiGraphics.fill(x + 4, entryY, x + width - 12, entryY + ENTRY_HEIGHT - 1, highlightColor);
                hoveredEntry = entry;
                isHoveredMissing = isMissing;
            }

            // Render Item Icon
            ItemStack displayStack = getItemStackForEntry(entry);
            // The stack carries the entry's count, so the decorations draw that count over the
            // 16-pixel icon.
            guiGraphics.item(displayStack, x + 6, entryY + 2);
            guiGraphics.itemDecorations(font, displayStack, x + 6, entryY + 2);

            // Render Label/Recipe Name
            String displayName = entry.getDisplayName();
            // Names wider than 52 pixels are cut to 48 pixels and given "...", which keeps the
            // text clear of the pin icon at x+80.
            if (font.width(displayName) > 52) {
                displayName = font.plainSubstrByWidth(displayName, 48) + "...";
            }
            
            int nameColor = isMissing ? 0xFFAAAAAA : 0xFFFFFFFF;
            guiGraphics.textRenderer().accept(x + 26, entryY + 2, Component.literal(displayName));

            // Render Crafted Amount
            guiGraphics.textRenderer().accept(x + 26, entryY + 11, Component.literal("x" + entry.getCount()));

            // Render Actions icons
            int pinX = x + 80;
            int pinY = entryY + 4;
            // The pin square is drawn 8x8, but hover is tested over 10x10, the same area
            // mouseClicked uses. A pinned entry stays orange whether or not it is hovered.
            boolean pinHover = mouseX >= pinX && mouseX < pinX + 10 && mouseY >= pinY && mouseY < pinY + 10;
            int pinColor = entry.isPinned() ? 0xFFFFAA00 : (pinHover ? 0xFFFFFFFF : 0xFF777777);
            guiGraphics.fill(pinX, pinY, pinX + 8, pinY + 8, pinColor);

            int delX = x + 92;
            int delY = entryY + 4;
            boolean delHover = mouseX >= delX && mouseX < delX + 10 && mouseY >= delY && mouseY < delY + 10;
            // The delete square at x+92 uses the same 10-pixel hover area as its click test.
            int delColor = delHover ? 0xFFFF3333 : 0xFF666666;
            guiGraphics.fill(delX, delY, delX + 8, delY + 8, delColor);
        }

        // 7. Scroll indicator bar
        if (entries.size() > VISIBLE_ENTRIES) {
            // The track sits in the 12-pixel strip that the row hover area leaves free on the
            // right.
            int barX = x + width - 10;
            int barY = listStartY;
            int barHeight = VISIBLE_ENTRIES * ENTRY_HEIGHT;
            guiGraphics.fill(barX, barY, barX + 4, barY + barHeight, 0xFF333333);

            // Thumb height is 6*120/size with a floor of 12. With 10 entries the thumb is 72
            // pixels; at offset 4 its top is barY + 4*48/4 = barY+48, so it ends at the track
            // bottom. maxScroll is positive here because size exceeds 6.
            int scrollBarHeight = Math.max(12, (VISIBLE_ENTRIES * barHeight) / entries.size());
            int scrollBarY = barY + (scrollOffset * (barHeight - scrollBarHeight)) / maxScroll;
            guiGraphics.fill(barX, scrollBarY, barX + 4, scrollBarY + scrollBarHeight, 0xFF888888);
        }

        // 8. Draw Hover Tooltip if any
        if (hoveredEntry != null) {
            // Rows do not overlap, so at most one row can set hoveredEntry during the loop.
            List<Component> tooltip = new ArrayList<>();
            ItemStack stack = getItemStackForEntry(hoveredEntry);
            tooltip.add(stack.getHoverName());

            // Missing recipes show a removal hint instead of the recipe id, craft totals and click
            // instructions.
            if (isHoveredMissing) {
                tooltip.add(Component.translatable("zalvidex.tooltip.missing_recipe"));
                tooltip.add(Component.translatable("zalvidex.tooltip.remove"));
            } else {
                tooltip.add(Component.translatable("zalvidex.tooltip.recipe_id", hoveredEntry.getRecipeId()));
                tooltip.add(Component.translatable("zalvidex.tooltip.total_crafted", hoveredEntry.getTotalCrafted()));
                tooltip.add(Component.translatable("zalvidex.tooltip.left_click"));
                tooltip.add(Component.translatable("zalvidex.tooltip.shift_click"));
            }

            guiGraphics.setComponentTooltipForNextFrame(font, tooltip, mouseX, mouseY);
        }
    }

    /**
     * Handles clicks on the panel.
     * 
     * @return true if the click was consumed by the panel.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button, boolean isShiftDown) {
        // A hidden panel lets every click through to the screen.
        if (!visible) return false;

        // Check if click is inside panel bounds
        if (mouseX < x || mouseX >= x + width || mouseY < y || mouseY >= y + height) {
            // Any click outside the panel drops search focus, so typing goes back to the screen.
            if (searchBox != null && searchBox.isFocused()) {
                searchBox.setFocused(false);
                if (screen.getFocused() == searchBox) {
                    screen.setFocused(null);
                }
            }
            
            // If in floating mode, clicking outside closes it
            if (isFloating) {
                setVisible(false);
                return true; // Consume click to prevent clicks falling through when closing floating panel
            }
            return false;
        }

        // 1. Close 'X' / Collapse Button
        int closeBtnX = x + width - 14;
        int closeBtnY = y + 5;
        // visible is true at this point, so toggleVisible hides the panel and plays the click
        // sound.
        if (mouseX >= closeBtnX && mouseX < closeBtnX + 10 && mouseY >= closeBtnY && mouseY < closeBtnY + 10) {
            toggleVisible();
            return true;
        }

        // 2. Clear search text button
        if (searchBox != null && !searchBox.getValue().isEmpty()) {
            // setValue("") fires the responder, which resets the scroll. The box is refocused so
            // the user can keep typing.
            int clearBtnX = x + 94;
            int clearBtnY = y + 18;
            if (mouseX >= clearBtnX && mouseX < clearBtnX + 12 && mouseY >= clearBtnY && mouseY < clearBtnY + 12) {
                searchBox.setValue("");
                searchBox.setFocused(true);
                screen.setFocused(searchBox);
                playClickSound();
                return true;
            }
        }

        // 3. Search Box Focus Click
        if (searchBox != null) {
            // The box tests its own bounds. The click is forwarded so the box can place its
            // cursor, with modifier flags passed as 0.
            if (searchBox.isMouseOver(mouseX, mouseY)) {
                searchBox.setFocused(true);
                screen.setFocused(searchBox);
                searchBox.onClick(new net.minecraft.client.input.MouseButtonEvent(mouseX, mouseY, new net.minecraft.client.input.MouseButtonInfo(button, 0)), false);
                return true;
            } else {
                // A click anywhere else inside the panel unfocuses the search box before the row
                // checks run.
                searchBox.setFocused(false);
                if (screen.getFocused() == searchBox) {
                    screen.setFocused(null);
                }
            }
        }

        // 4. Select & Craft / Pin / Remove Actions
        List<ZalviDexEntry> entries = getDisplayEntries();
        int listStartY = y + 34;
        
        // Mirrors the render layout, using the scrollOffset left by the last render or scroll, so
        // a click lands on the row drawn at that position.
        for (int i = 0; i < VISIBLE_ENTRIES; i++) {
            int entryIdx = scrollOffset + i;
            if (entryIdx >= entries.size()) break;

            ZalviDexEntry entry = entries.get(entryIdx);
            int entryY = listStartY + i * ENTRY_HEIGHT;

            if (mouseY >= entryY && mouseY < entryY + ENTRY_HEIGHT &&
                mouseX >= x + 4 && mouseX < x + width - 12) {

                // Clicked on this entry
                // Unfocus search box when interacting with entry options
                if (searchBox != null && searchBox.isFocused()) {
                    searchBox.setFocused(false);
                    if (screen.getFocused() == searchBox) {
                        screen.setFocused(null);
                    }
                }

                // Sub-actions:
                int pinX = x + 80;
                int pinY = entryY + 4;
                // Pin and delete are keyed by recipe id. The change is saved asynchronously and
                // then a click sound plays.
                if (mouseX >= pinX && mouseX < pinX + 10 && mouseY >= pinY && mouseY < pinY + 10) {
                    // Toggle Pin
                    io.github.zalvidex.client.ZalviDexClient.getManager().togglePin(entry.getRecipeId());
                    io.github.zalvidex.client.ZalviDexClient.saveAsync();
                    playClickSound();
                    return true;
                }

                int delX = x + 92;
                int delY = entryY + 4;
                if (mouseX >= delX && mouseX < delX + 10 && mouseY >= delY && mouseY < delY + 10) {
                    // Delete
                    io.github.zalvidex.client.ZalviDexClient.getManager().removeEntry(entry.getRecipeId());
                    io.github.zalvidex.client.ZalviDexClient.saveAsync();
                    playClickSound();
                    return true;
                }

                // Click on the name -> Trigger Server-side Recipe Auto-Fill / Bulk Craft
                Minecraft mc = Minecraft.getInstance();
                // A recipe missing from the book still consumes the click, giving only audible
                // feedback.
                RecipeDisplayEntry display = findRecipeDisplay(mc, entry.getItemId(), entry.getRecipeId());
                if (display == null) {
                    // Missing recipe, nothing to do. Play click sound.
                    playClickSound();
                    return true;
                }

                // Access screen menu container ID and craft via handlePlaceRecipe
                CraftingMenu menu = screen.getMenu();
                if (menu == null) return true;

                // Shift-click hands the recipe id to BulkCraftWorker, capped by maxBulkSteps from
                // the config; this branch plays no click sound.
                if (isShiftDown) {
                    // Bulk Craft Auto-Fill run
                    io.github.zalvidex.client.tracker.BulkCraftWorker.start(
                            display.id(), ZalviDexConfig.CLIENT.maxBulkSteps.get());
                } else {
                    // Regular single craft auto-fill
                    mc.gameMode.handlePlaceRecipe(menu.containerId, display.id(), false);
                    playClickSound();
                }
                return true;
            }
        }

        // Clicks on empty space inside the panel are consumed so they never reach the screen
        // underneath.
        return true; // Inside bounds, consume click
    }

    /**
     * Each wheel event moves exactly one row, whatever its magnitude, because only the sign of
     * scrollY is used. Scrolling up, a positive value, lowers the offset. The event is left to the
     * screen when the list fits without scrolling.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollY) {
        if (!visible) return false;

        if (mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height) {
            List<ZalviDexEntry> entries = getDisplayEntries();
            int maxScroll = Math.max(0, entries.size() - VISIBLE_ENTRIES);
            if (maxScroll > 0) {
                scrollOffset = Mth.clamp(scrollOffset - (int) Math.signum(scrollY), 0, maxScroll);
                return true;
            }
        }
        return false;
    }

    public boolean keyPressed(net.minecraft.client.input.KeyEvent event) {
        if (!visible) return false;

        // While the search box is focused, Escape only drops focus and is consumed, so the screen
        // stays open. Other keys go to the box first; if it declines one, the result of
        // canConsumeInput decides whether the key is still swallowed.
        if (searchBox != null && searchBox.isFocused()) {
            if (event.key() == GLFW.GLFW_KEY_ESCAPE) {
                // Remove focus from search box but don't close the screen yet
                searchBox.setFocused(false);
                if (screen.getFocused() == searchBox) {
                    screen.setFocused(null);
                }
                return true;
            }
            if (searchBox.keyPressed(event)) {
                return true;
            }
            return searchBox.canConsumeInput();
        }

        return false;
    }

    /**
     * Typed characters reach the box only while it is focused and the panel is shown.
     */
    public boolean charTyped(net.minecraft.client.input.CharacterEvent event) {
        if (!visible) return false;

        if (searchBox != null && searchBox.isFocused()) {
            return searchBox.charTyped(event);
        }
        return false;
    }

    /**
     * Falls back to an empty query before init has created the box. It is called on every frame
     * and every click, so filtering cost repeats each time.
     */
    private List<ZalviDexEntry> getDisplayEntries() {
        String query = searchBox != null ? searchBox.getValue() : "";
        return io.github.zalvidex.client.ZalviDexClient.getManager().filterEntries(query);
    }

    /**
     * An id that does not parse or is not in the item registry falls back to a barrier stack,
     * sized to the entry's count.
     */
    private ItemStack getItemStackForEntry(ZalviDexEntry entry) {
        Identifier id = Identifier.tryParse(entry.getItemId());
        net.minecraft.world.item.Item item = id != null && net.minecraft.core.registries.BuiltInRegistries.ITEM.containsKey(id) ?
                net.minecraft.core.registries.BuiltInRegistries.ITEM.getValue(id) : net.minecraft.world.item.Items.BARRIER;
        return new ItemStack(item, entry.getCount());
    }

    /**
     * Helper method to check if the player currently has access to a specific recipe
     * or recipe ID in their recipe book, and return its display entry if so.
     */
    private static RecipeDisplayEntry findRecipeDisplay(Minecraft mc, String itemId, String recipeId) {
        // No player or level means no recipe book to consult, so every entry counts as missing.
        if (mc.player == null || mc.level == null) return null;

        ClientRecipeBook book = mc.player.getRecipeBook();
        if (book == null) return null;

        // Ensure consistent slot display context for creating ItemStacks
        net.minecraft.util.context.ContextMap context =
                SlotDisplayContext.fromLevel(mc.level);

        // Iterate known recipes in client recipe book to see if we can find the recipe
        for (RecipeCollection col : book.getCollections()) {
            // This is a linear scan over every known recipe, run for each visible row on each
            // frame and on each row click.
            for (RecipeDisplayEntry entry : col.getRecipes()) {
                List<ItemStack> results = entry.resultItems(context);
                for (ItemStack result : results) {
                    Identifier key = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(result.getItem());
                    // The registry key of each result item is compared against both the item id
                    // and the recipe id. The first recipe in book order whose result matches is
                    // returned, so recipes that share an output item resolve to the same entry.
                    if (key.toString().equals(itemId) || key.toString().equals(recipeId)) {
                        return entry;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Plays the same UI click as toggleVisible, only when sound feedback is enabled in the config.
     */
    private void playClickSound() {
        if (ZalviDexConfig.CLIENT.soundFeedback.get()) {
            Minecraft.getInstance().getSoundManager().play(
                    net.minecraft.client.resources.sounds.SimpleSoundInstance.forUI(
                            net.minecraft.sounds.SoundEvents.UI_BUTTON_CLICK, 1.0f));
        }
    }
}
