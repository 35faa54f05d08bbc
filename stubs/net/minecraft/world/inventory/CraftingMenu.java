// Stand-in for the host: the crafting table's menu, in the vanilla layout.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

/** Result slot 0 at (124, 35) and a 3x3 grid from (30, 17) in steps of 18. */
public class CraftingMenu {
    public final int containerId;
    private final Slot resultSlot = new Slot(124, 35);
    private final List<Slot> inputGridSlots = new ArrayList<>();

    public CraftingMenu(int containerId) {
        this.containerId = containerId;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                inputGridSlots.add(new Slot(30 + column * 18, 17 + row * 18));
            }
        }
    }

    public Slot getResultSlot() {
        return resultSlot;
    }

    public List<Slot> getInputGridSlots() {
        return inputGridSlots;
    }

    public RecipeBookType getRecipeBookType() {
        return RecipeBookType.CRAFTING;
    }
}
