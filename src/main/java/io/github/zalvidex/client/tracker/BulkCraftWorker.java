package io.github.zalvidex.client.tracker;

import io.github.zalvidex.config.ZalviDexConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles automated crafting loops for a chosen recipe.
 * Ticks repeatedly until max steps are reached, slots are full, or ingredients run out.
 */
public class BulkCraftWorker {
    private static final Logger LOGGER = LoggerFactory.getLogger("ZalviDex/BulkCraft");

    private static boolean active = false;
    private static RecipeDisplayId targetRecipe = null;
    private static int currentStep = 0;
    private static int maxSteps = 64;
    private static int emptySlotCheckCounter = 0;

    public static boolean isActive() {
        return active;
    }

    /**
     * Does nothing unless a recipe is given and a crafting screen is open. The requested count is
     * capped by the config limit, which is 1 to 256; a request of 0 or less gives maxSteps of 0 or
     * less, so the first tick stops the run.
     */
    public static void start(RecipeDisplayId recipeId, int requestedMaxSteps) {
        if (recipeId == null) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || !(mc.gui != null && mc.gui.screen() instanceof CraftingScreen)) return;

        targetRecipe = recipeId;
        currentStep = 0;
        emptySlotCheckCounter = 0;
        
        int configMax = ZalviDexConfig.CLIENT.maxBulkSteps.get();
        maxSteps = Math.min(requestedMaxSteps, configMax);
        
        active = true;
        LOGGER.debug("Starting bulk craft for recipe display {} (max {} steps)", recipeId.index(), maxSteps);
    }

    /**
     * emptySlotCheckCounter is left as is here because start() resets it before the next run.
     */
    public static void cancel() {
        if (active) {
            active = false;
            targetRecipe = null;
            currentStep = 0;
            LOGGER.debug("Bulk crafting canceled.");
        }
    }

    public static void onClientTick(Minecraft mc) {
        if (!active || targetRecipe == null) return;

        LocalPlayer player = mc.player;
        // Closing the crafting screen, or losing the player, ends the run on the next tick.
        if (player == null || !(mc.gui != null && mc.gui.screen() instanceof CraftingScreen screen)) {
            cancel();
            return;
        }

        CraftingMenu menu = screen.getMenu();
        if (menu == null) {
            cancel();
            return;
        }

        // Safety loop bound check
        if (currentStep >= maxSteps) {
            LOGGER.debug("Bulk craft reached safety bound ({} steps). Stopping.", maxSteps);
            cancel();
            return;
        }

        // Inventory slot check: Is there any empty space to receive output items?
        if (player.getInventory().getFreeSlot() == -1) {
            player.sendOverlayMessage(Component.translatable("zalvidex.status.bulk_stopped_full"));
            cancel();
            return;
        }

        // Take the result if the grid currently produces one
        ItemStack resultStack = menu.getResultSlot().getItem();
        // The placement request at the end of the previous tick may not have filled the grid yet,
        // so a single empty result is tolerated.
        if (resultStack.isEmpty()) {
            // If we fail to generate a result for more than 2 consecutive ticks, we are out of materials
            emptySlotCheckCounter++;
            // Stops on the third empty tick in a row. Any tick with a result resets the count, so
            // scattered empty ticks never stop the run.
            if (emptySlotCheckCounter > 2) {
                player.sendOverlayMessage(Component.translatable("zalvidex.status.bulk_stopped_materials"));
                cancel();
                return;
            }
        } else {
            emptySlotCheckCounter = 0; // reset counter when resources are found
            
            // Shift-click the result slot (slot 0) with QUICK_MOVE
            mc.gameMode.handleContainerInput(menu.containerId, 0, 0, ContainerInput.QUICK_MOVE, player);
            
            // Only ticks that take a result count toward maxSteps; empty ticks do not.
            currentStep++;
            // With sound on, the click plays on crafts 4, 8, 12 and so on.
            if (ZalviDexConfig.CLIENT.soundFeedback.get() && (currentStep % 4 == 0)) {
                mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.2f));
            }
        }

        // Always ensure the vanilla crafting grid is re-populated from available materials
        mc.gameMode.handlePlaceRecipe(menu.containerId, targetRecipe, true);
    }
}
