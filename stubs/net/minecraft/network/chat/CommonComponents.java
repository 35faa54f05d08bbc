// Stand-in for the host: texts shared by the game's screens.
package net.minecraft.network.chat;

/** Common button texts. */
public class CommonComponents {
    public static final Component GUI_DONE = Component.literal("Done");
}
