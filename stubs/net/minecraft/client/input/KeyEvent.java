// Stand-in for the host: a key press.
package net.minecraft.client.input;

/** A GLFW key code with its scan code and modifiers. */
public record KeyEvent(int key, int scancode, int modifiers) {
}
