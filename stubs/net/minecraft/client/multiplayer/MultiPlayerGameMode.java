// Stand-in for the host: the client's link to the game server, which is not simulated; it records each call.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

/** Records what the client asks of the server, so a run can see it. */
public class MultiPlayerGameMode {
    public final List<String> sent = new ArrayList<>();

    public void handlePlaceRecipe(int containerId, RecipeDisplayId recipe, boolean useMaxItems) {
        sent.add("placeRecipe(" + containerId + ", " + recipe.index() + ", " + useMaxItems + ")");
    }

    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, LocalPlayer player) {
        sent.add("containerInput(" + containerId + ", " + slot + ", " + button + ", " + input + ")");
    }
}
