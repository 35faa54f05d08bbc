// Stand-in for the host: the recipes the player knows and which recipe books are open.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.world.inventory.RecipeBookType;

/** The client's recipe book. */
public class ClientRecipeBook {
    private final List<RecipeCollection> collections = new ArrayList<>();
    private final RecipeBookSettings bookSettings = new RecipeBookSettings();

    public List<RecipeCollection> getCollections() {
        return collections;
    }

    public RecipeBookSettings getBookSettings() {
        return bookSettings;
    }

    /** Which recipe books are open. */
    public static class RecipeBookSettings {
        private final Set<RecipeBookType> open = EnumSet.noneOf(RecipeBookType.class);

        public boolean isOpen(RecipeBookType type) {
            return open.contains(type);
        }

        public void setOpen(RecipeBookType type, boolean isOpen) {
            if (isOpen) {
                open.add(type);
            } else {
                open.remove(type);
            }
        }
    }
}
