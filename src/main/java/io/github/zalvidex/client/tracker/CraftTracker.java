package io.github.zalvidex.client.tracker;

import io.github.zalvidex.client.ZalviDexClient;

import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Intercepts clicks inside crafting interfaces to keep track of craft events.
 * Hooks MouseButtonPressed.Pre inside vanilla CraftingScreen.
 */
public class CraftTracker {
    private static final Logger LOGGER = LoggerFactory.getLogger("ZalviDex/Tracker");

    /**
     * This state is static, so the 100 ms window also spans clicks from different crafting
     * screens.
     */
    private static long lastTrackTime = 0;
    private static String lastRecipeTracked = "";

    /**
     * Runs before the click is handled, so the result slot still holds the item about to be taken.
     */
    public static void onScreenMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!(event.getScreen() instanceof CraftingScreen craftingScreen)) return;

        CraftingMenu menu = craftingScreen.getMenu();
        if (menu == null) return;

        Slot resultSlot = menu.getResultSlot();
        if (resultSlot == null || !resultSlot.hasItem()) return;

        // Calculate slot bounds in crafting screen
        int leftPos = craftingScreen.getGuiLeft();
        // Assumes a screen height of 166. For example, a height of 240 gives (240 - 166) / 2 = 37.
        int topPos = (craftingScreen.height - 166) / 2;
        
        int slotX = leftPos + resultSlot.x;
        int slotY = topPos + resultSlot.y;
        
        // The hit box is 16 by 16 pixels, with the right and bottom edges excluded.
        double mouseX = event.getMouseX();
        double mouseY = event.getMouseY();

        // Check if click was on the result slot
        if (mouseX >= slotX && mouseX < slotX + 16 &&
            mouseY >= slotY && mouseY < slotY + 16) {

            ItemStack outputStack = resultSlot.getItem();
            // The key is the output item's registry id, so two recipes that yield the same item
            // share one key.
            Identifier itemId = BuiltInRegistries.ITEM.getKey(outputStack.getItem());
            String recipeId = itemId.toString();
            String displayName = outputStack.getHoverName().getString();

            // Detect stack multiplier if Shift is held
            int amountCrafted;
            // The smallest count among non-empty grid slots, falling back to 1 when none has an
            // item. For example, 4 planks per craft with a minimum of 10 logs records 40.
            if (event.getMouseButtonEvent().hasShiftDown()) {
                // In vanilla, shift-clicked crafting quantities depend on ingredient inventory amounts
                // We fetch how many items are currently inside the input grid slots
                int minGridCount = menu.getInputGridSlots().stream()
                        .filter(Slot::hasItem)
                        .mapToInt(s -> s.getItem().getCount())
                        .min()
                        .orElse(1);

                // Standard shift-click crafting quantity (bounded by ingredient min quantity)
                amountCrafted = outputStack.getCount() * minGridCount;
            } else {
                // Normal single click craft
                amountCrafted = outputStack.getCount();
            }

            // Deduplicate invocations within 100ms to avoid double-counted crafts
            long now = System.currentTimeMillis();
            // Only a repeat of the same key inside 100 ms is dropped. A different item in that
            // window is still recorded.
            if (now - lastTrackTime < 100 && recipeId.equals(lastRecipeTracked)) {
                return;
            }
            lastTrackTime = now;
            lastRecipeTracked = recipeId;

            LOGGER.debug("Detected craft: {} x{} (recipe: {})", displayName, amountCrafted, recipeId);
            
            // Record to manager
            ZalviDexClient.getManager().recordCraft(recipeId, itemId.toString(), amountCrafted, displayName);
            ZalviDexClient.saveAsync();
        }
    }
}
