// Stand-in for the host: the recipe book kinds.
package net.minecraft.world.inventory;

/** Which recipe book a menu shows. */
public enum RecipeBookType {
    CRAFTING
}
