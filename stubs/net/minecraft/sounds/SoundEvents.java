// Stand-in for the host: the vanilla sounds that the mod plays.
package net.minecraft.sounds;

/** Vanilla sounds. */
public class SoundEvents {
    public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent("ui.button.click");
}
