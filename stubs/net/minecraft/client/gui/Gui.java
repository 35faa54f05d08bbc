// Stand-in for the host: the game's screen holder.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Holds the open screen at the GUI size (1280x720 at GUI scale 3 unless set). */
public class Gui {
    private final Minecraft minecraft;
    public int width = 427;
    public int height = 240;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /** Closes the open screen, then inits the next one at the GUI size. */
    public void setScreen(Screen next) {
        if (screen != null) {
            NeoForge.EVENT_BUS.post(new ScreenEvent.Closing(screen));
        }
        screen = next;
        if (next != null) {
            next.init(minecraft, width, height);
            NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(next));
        }
    }
}
