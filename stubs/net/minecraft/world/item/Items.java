// Stand-in for the host: the few vanilla items that a run needs.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** Vanilla items, registered under {@code minecraft:} ids. */
public class Items {
    public static final Item BARRIER = register("barrier", "Barrier");
    public static final Item OAK_LOG = register("oak_log", "Oak Log");
    public static final Item OAK_PLANKS = register("oak_planks", "Oak Planks");
    public static final Item STICK = register("stick", "Stick");
    public static final Item CRAFTING_TABLE = register("crafting_table", "Crafting Table");

    private static Item register(String path, String name) {
        return BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath("minecraft", path), new Item(name));
    }
}
