// Stand-in for the host: a mouse click.
package net.minecraft.client.input;

import org.lwjgl.glfw.GLFW;

/** Where the mouse was clicked, with which button and modifiers. */
public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {
    public boolean hasShiftDown() {
        return (buttonInfo.modifiers() & GLFW.GLFW_MOD_SHIFT) != 0;
    }
}
