// Stand-in for the host: the game's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

/** The item registry, filled by {@code Items}. */
public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
}
