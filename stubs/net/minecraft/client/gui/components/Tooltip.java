// Stand-in for the host: a widget tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A tooltip's text. */
public record Tooltip(Component message) {
    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }
}
