// Stand-in for the host: the game font, 6 pixels a character.
package net.minecraft.client.gui;

/** Measures text at 6 pixels a character. */
public class Font {
    public int width(String text) {
        return text.length() * 6;
    }

    public String plainSubstrByWidth(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / 6));
    }
}
