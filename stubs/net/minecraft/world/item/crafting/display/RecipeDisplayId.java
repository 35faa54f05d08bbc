// Stand-in for the host: the id of a recipe as the client's recipe book knows it.
package net.minecraft.world.item.crafting.display;

/** A recipe's index in the client's recipe book. */
public record RecipeDisplayId(int index) {
}
