// Stand-in for the host: the local player.
package net.minecraft.client.player;

import net.minecraft.client.ClientRecipeBook;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/** The player's recipe book, inventory and last overlay message. */
public class LocalPlayer {
    private final ClientRecipeBook recipeBook = new ClientRecipeBook();
    private final Inventory inventory = new Inventory();
    private Component lastOverlayMessage;

    public ClientRecipeBook getRecipeBook() {
        return recipeBook;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Kept only; the game shows it on screen.
     */
    public void sendOverlayMessage(Component message) {
        lastOverlayMessage = message;
    }

    public Component getLastOverlayMessage() {
        return lastOverlayMessage;
    }
}
