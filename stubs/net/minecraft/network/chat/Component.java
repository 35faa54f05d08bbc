// Stand-in for the host: the game's text components.
package net.minecraft.network.chat;

/** A text: literal, or a translation key with its arguments. */
public interface Component {
    /** The text as the player sees it in English. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}
