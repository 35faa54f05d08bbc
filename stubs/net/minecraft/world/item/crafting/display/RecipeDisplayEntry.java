// Stand-in for the host: one recipe of the client's recipe book.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.ItemStack;

/** A known recipe: its id and the stacks it makes. */
public record RecipeDisplayEntry(RecipeDisplayId id, List<ItemStack> results) {
    public List<ItemStack> resultItems(ContextMap context) {
        return results;
    }
}
