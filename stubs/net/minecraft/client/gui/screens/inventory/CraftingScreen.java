// Stand-in for the host: the crafting table's screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.CraftingMenu;

/** Shows a crafting menu. */
public class CraftingScreen extends Screen {
    private final CraftingMenu menu;

    public CraftingScreen(CraftingMenu menu) {
        super(Component.literal("Crafting"));
        this.menu = menu;
    }

    public CraftingMenu getMenu() {
        return menu;
    }
}
