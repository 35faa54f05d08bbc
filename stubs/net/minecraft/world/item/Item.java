// Stand-in for the host: an item type.
package net.minecraft.world.item;

/** An item type with its English name. */
public class Item {
    final String name;

    public Item(String name) {
        this.name = name;
    }
}
