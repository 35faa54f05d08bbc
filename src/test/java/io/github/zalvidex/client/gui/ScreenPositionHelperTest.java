package io.github.zalvidex.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.zalvidex.config.ZalviDexConfig;
import io.github.zalvidex.config.ZalviDexConfig.PanelSide;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Where the panel goes for each preferred side and the room beside the crafting table. */
class ScreenPositionHelperTest {

    /** A 176-wide table at x 10 of a 420-wide screen: room on the right only. */
    private static ScreenPositionHelper.LayoutResult roomRightOnly() {
        // Arguments: screen size, table corner, table size, recipe book open. There are 420 - 186
        // = 234 pixels on the right and 10 on the left.
        return ScreenPositionHelper.calculate(420, 240, 10, 37, 176, 166, false);
    }

    /** At x 130 of a 320-wide screen: room on the left only, unless the recipe book takes it. */
    private static ScreenPositionHelper.LayoutResult roomLeftOnly(boolean recipeBookOpen) {
        // Left room is 130; right room is 320 - 306 = 14.
        return ScreenPositionHelper.calculate(320, 240, 130, 37, 176, 166, recipeBookOpen);
    }

    @AfterEach
    void restoreDefaults() {
        // The config is shared by every test, so the settings changed here are put back.
        ZalviDexConfig.CLIENT.panelSide.set(PanelSide.AUTO);
        ZalviDexConfig.CLIENT.autoCollapse.set(true);
    }

    @Test
    void eachSideFallsBackToTheSideWithRoom() {
        for (PanelSide side : PanelSide.values()) {
            ZalviDexConfig.CLIENT.panelSide.set(side);
            // Every side setting lands in the only room there is: 10 + 176 + 2 = 188, or 130 - 112
            // - 2 = 16 on the left.
            assertEquals(10 + 176 + 2, roomRightOnly().panelX(), side.name());
            assertEquals(130 - 112 - 2, roomLeftOnly(false).panelX(), side.name());
            assertFalse(roomLeftOnly(false).isFloating(), side.name());
        }
    }

    @Test
    void noRoomFloatsAndCollapsesOnlyWhenAutoCollapseIsOn() {
        ScreenPositionHelper.LayoutResult blocked = roomLeftOnly(true);
        assertTrue(blocked.isFloating());
        assertTrue(blocked.shouldAutoCollapse());
        // A floating panel keeps 4 pixels from the right edge: 320 - 112 - 4 = 204.
        assertEquals(320 - 112 - 4, blocked.panelX());
        ZalviDexConfig.CLIENT.autoCollapse.set(false);
        assertTrue(roomLeftOnly(true).isFloating());
        assertFalse(roomLeftOnly(true).shouldAutoCollapse());
    }
}
