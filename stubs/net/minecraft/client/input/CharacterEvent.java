// Stand-in for the host: a typed character.
package net.minecraft.client.input;

/** A typed code point and its modifiers. */
public record CharacterEvent(int codepoint, int modifiers) {
}
