// Stand-in for the host: a sound the game can play.
package net.minecraft.sounds;

/** A sound by name. */
public record SoundEvent(String name) {
}
