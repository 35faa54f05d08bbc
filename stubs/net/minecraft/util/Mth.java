// Stand-in for the host: the game's math helpers.
package net.minecraft.util;

/** Math helpers. */
public class Mth {
    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
