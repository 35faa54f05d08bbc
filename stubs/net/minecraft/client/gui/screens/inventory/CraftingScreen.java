// Stand-in for the host: the crafting table's screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.CraftingMenu;

/** Shows a crafting menu, 176 wide, centred; an open recipe book (147 wide) takes its left when the window holds both. */
public class CraftingScreen extends Screen {
    private final CraftingMenu menu;
    private int leftPos;

    public CraftingScreen(CraftingMenu menu) {
        super(Component.literal("Crafting"));
        this.menu = menu;
    }

    @Override
    protected void init() {
        boolean bookOpen = minecraft.player != null
                && minecraft.player.getRecipeBook().getBookSettings().isOpen(menu.getRecipeBookType());
        int book = bookOpen && width >= 147 + 2 + 176 ? 147 + 2 : 0;
        leftPos = (width - 176 - book) / 2 + book;
    }

    public int getGuiLeft() {
        return leftPos;
    }

    public CraftingMenu getMenu() {
        return menu;
    }
}
