// Stand-in for the host: a mouse button and its modifiers.
package net.minecraft.client.input;

/** A button and the modifier keys held. */
public record MouseButtonInfo(int button, int modifiers) {
}
