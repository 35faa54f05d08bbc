package io.github.zalvidex.client.gui;

import io.github.zalvidex.config.ZalviDexConfig;

/**
 * Responsible for calculating Craft History Panel coordinates based on inventory size,
 * recipe book active mode, and screen viewport constraints.
 */
public class ScreenPositionHelper {

    public static final int PANEL_WIDTH = 112;
    public static final int PANEL_HEIGHT = 166;
    public static final int TOGGLE_BTN_WIDTH = 20;
    public static final int TOGGLE_BTN_HEIGHT = 18;

    public record LayoutResult(
            int panelX,
            int panelY,
            int toggleBtnX,
            int toggleBtnY,
            boolean shouldAutoCollapse,
            boolean isFloating
    ) {}

    /**
     * Calculates the positions for the Craft History sidebar and Quick-Toggle button.
     * 
     * @param screenWidth Width of the whole Minecraft viewport
     * @param screenHeight Height of the whole Minecraft viewport
     * @param guiLeft Left offset of the vanilla container
     * @param guiTop Top offset of the vanilla container
     * @param guiWidth Total width of the vanilla container
     * @param guiHeight Total height of the vanilla container
     * @param recipeBookActive Whether the vanilla recipe book is currently rendered
     * @return LayoutResult containing all coordinate details.
     */
    public static LayoutResult calculate(int screenWidth, int screenHeight, 
            int guiLeft, int guiTop, int guiWidth,
            int guiHeight,
            boolean recipeBookActive) {

        int availRight = screenWidth - (guiLeft + guiWidth);
        int availLeft = guiLeft;
        
        ZalviDexConfig.PanelSide preferredSide = ZalviDexConfig.CLIENT.panelSide.get();
        boolean collapseIfTooNarrow = ZalviDexConfig.CLIENT.autoCollapse.get();

        // Checks if spaces are wide enough
        boolean fitsRight = availRight >= PANEL_WIDTH + 4;
        // The left side never counts as fitting while the recipe book is open, because the book
        // occupies that space.
        boolean fitsLeft = availLeft >= PANEL_WIDTH + 4 && !recipeBookActive;

        boolean placeLeft;
        if (preferredSide == ZalviDexConfig.PanelSide.RIGHT) {
            // With RIGHT preferred, the panel goes left only when the right side is too narrow and
            // the left side fits.
            placeLeft = !(fitsRight || !fitsLeft);
        } else if (preferredSide == ZalviDexConfig.PanelSide.LEFT) {
            // With LEFT preferred, the panel goes right whenever the left side does not fit.
            placeLeft = fitsLeft;
        } else {
            // AUTO
            if (fitsRight) {
                placeLeft = false;
            } else if (fitsLeft) {
                placeLeft = true;
            } else {
                placeLeft = false; // default to right
            }
        }

        // Floating and auto-collapse depend only on whether the chosen side has room.
        boolean directlyFits = placeLeft ? fitsLeft : fitsRight;
        boolean shouldAutoCollapse = !directlyFits && collapseIfTooNarrow;
        boolean isFloating = !directlyFits;

        int panelY = guiTop;
        // The toggle button sits inside the container's top-right corner, 4 pixels in from each
        // edge.
        int toggleBtnX = guiLeft + guiWidth - TOGGLE_BTN_WIDTH - 4;
        int toggleBtnY = guiTop + 4;

        int panelX;
        if (placeLeft) {
            if (fitsLeft) {
                panelX = guiLeft - PANEL_WIDTH - 2;
            } else {
                // Doesn't fit on left either, place floating at far-left of the screen
                panelX = 4;
            }
        } else {
            if (fitsRight) {
                panelX = guiLeft + guiWidth + 2;
            } else {
                // Doesn't fit on right either, place floating at far right of the screen
                panelX = Math.max(4, screenWidth - PANEL_WIDTH - 4);
            }
        }

        return new LayoutResult(panelX, panelY, toggleBtnX, toggleBtnY, shouldAutoCollapse, isFloating);
    }
}
