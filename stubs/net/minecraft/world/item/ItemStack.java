// Stand-in for the host: a stack of items.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

/** An item and a count. */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Component getHoverName() {
        return Component.literal(item.name);
    }
}
