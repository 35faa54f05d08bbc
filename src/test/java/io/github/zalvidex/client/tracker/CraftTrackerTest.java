/*
 * Checks how a click on the crafting screen's result slot becomes recorded crafts. The example's
 * craft helper fills the grid, clicks the result and empties the slots again.
 */
package io.github.zalvidex.client.tracker;

import static io.github.zalvidex.example.CraftHistoryExample.LEFT;
import static io.github.zalvidex.example.CraftHistoryExample.TOP;
import static io.github.zalvidex.example.CraftHistoryExample.craft;
import static io.github.zalvidex.example.CraftHistoryExample.openCraftingTable;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.github.zalvidex.HostTest;
import io.github.zalvidex.client.ZalviDexClient;

import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** What a click on the crafting table counts. */
class CraftTrackerTest extends HostTest {

    private static int totalCrafted(String recipeId) {
        return ZalviDexClient.getManager().findEntry(recipeId).getTotalCrafted();
    }

    @Test
    void shiftClickMultipliesByTheSmallestGridStack() {
        // A shift-click making 4 sticks per craft, with grid stacks 5 and 3, counts min(5, 3) = 3
        // crafts, so 4 × 3 = 12.
        craft(openCraftingTable(), Items.STICK, 4, true, Items.OAK_PLANKS, 5, 3);
        assertEquals(12, totalCrafted("minecraft:stick"));
    }

    @Test
    void sameRecipeWithin100MillisecondsCountsOnce() throws Exception {
        CraftingMenu menu = openCraftingTable();
        craft(menu, Items.OAK_PLANKS, 4, false, Items.OAK_LOG, 1);
        // The second identical click inside 100 ms is ignored; after 110 ms the third adds 4 more.
        craft(menu, Items.OAK_PLANKS, 4, false, Items.OAK_LOG, 1);
        assertEquals(4, totalCrafted("minecraft:oak_planks"));
        Thread.sleep(110);
        craft(menu, Items.OAK_PLANKS, 4, false, Items.OAK_LOG, 1);
        assertEquals(8, totalCrafted("minecraft:oak_planks"));
    }

    @Test
    void clickBesideTheResultSlotRecordsNothing() {
        CraftingMenu menu = openCraftingTable();
        menu.getResultSlot().set(new ItemStack(Items.STICK, 4));
        // x 140 from the table's corner is just past the 16-pixel result slot that starts at 124,
        // so the click misses it.
        mc.click(LEFT + 124 + 16, TOP + 35 + 8, 0, false);
        assertNull(ZalviDexClient.getManager().findEntry("minecraft:stick"));
    }
}
