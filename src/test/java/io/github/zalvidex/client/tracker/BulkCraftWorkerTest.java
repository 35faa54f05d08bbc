/*
 * Runs BulkCraftWorker for the sticks recipe on an open crafting table and stops it in each of its
 * three ways. Each test counts the QUICK_MOVE calls the client sent and reads the overlay message
 * the player got. A stick stack in the result slot means the grid can still make them; emptying it
 * or filling the inventory makes the worker stop.
 */
package io.github.zalvidex.client.tracker;

import static io.github.zalvidex.example.CraftHistoryExample.openCraftingTable;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.github.zalvidex.HostTest;

import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

import org.junit.jupiter.api.Test;

/** The three ways a bulk craft stops. */
class BulkCraftWorkerTest extends HostTest {

    /** Starts a bulk craft of sticks with the grid making them, then runs the client ticks. */
    private CraftingMenu bulkCraft(int maxSteps, int ticks) {
        CraftingMenu menu = openCraftingTable();
        menu.getResultSlot().set(new ItemStack(Items.STICK, 4));
        BulkCraftWorker.start(new RecipeDisplayId(1), maxSteps);
        for (int i = 0; i < ticks; i++) {
            mc.tick();
        }
        return menu;
    }

    private long quickMoves() {
        return mc.gameMode.sent.stream().filter(call -> call.contains("QUICK_MOVE")).count();
    }

    @Test
    void stopsSilentlyAtTheStepLimit() {
        // With two steps allowed over three ticks, two quick moves go out, the third tick ends the
        // craft, and no message is shown.
        bulkCraft(2, 3);
        assertFalse(BulkCraftWorker.isActive());
        assertEquals(2, quickMoves());
        assertNull(mc.player.getLastOverlayMessage());
    }

    @Test
    void stopsWhenTheInventoryIsFull() {
        // All 36 main inventory slots are full, so the first tick stops before moving anything.
        for (int slot = 0; slot < 36; slot++) {
            mc.player.getInventory().setItem(slot, new ItemStack(Items.OAK_LOG, 64));
        }
        bulkCraft(64, 1);
        assertFalse(BulkCraftWorker.isActive());
        assertEquals(0, quickMoves());
        assertEquals("Bulk craft stopped: inventory full", mc.player.getLastOverlayMessage().getString());
    }

    @Test
    void stopsWhenMaterialsRunOut() {
        CraftingMenu menu = bulkCraft(64, 1);
        // With the result empty, the worker waits two ticks without a message and stops on the
        // third, having sent only the first quick move.
        menu.getResultSlot().set(ItemStack.EMPTY);
        mc.tick();
        mc.tick();
        assertNull(mc.player.getLastOverlayMessage());
        mc.tick();
        assertFalse(BulkCraftWorker.isActive());
        assertEquals(1, quickMoves());
        assertEquals("Bulk craft stopped: out of materials", mc.player.getLastOverlayMessage().getString());
    }
}
