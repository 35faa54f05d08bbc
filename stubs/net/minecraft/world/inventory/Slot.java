// Stand-in for the host: a menu slot at its place in the screen.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

/** A slot's position in its screen and the stack in it. */
public class Slot {
    public final int x;
    public final int y;
    private ItemStack item = ItemStack.EMPTY;

    public Slot(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() {
        return item;
    }

    public boolean hasItem() {
        return !item.isEmpty();
    }

    public void set(ItemStack item) {
        this.item = item;
    }
}
