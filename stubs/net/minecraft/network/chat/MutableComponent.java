// Stand-in for the host: a text component, translated from the en_us language file on the class path.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A literal text, or a key looked up in {@code assets/<namespace>/lang/en_us.json} with %s arguments. */
public class MutableComponent implements Component {
    private static final Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();

    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        JsonObject language = LANGUAGES.computeIfAbsent(text.split("\\.")[0], MutableComponent::loadLanguage);
        // A key that the language lacks shows as the key itself, as in the game
        return language.has(text) ? String.format(language.get(text).getAsString(), args) : text;
    }

    private static JsonObject loadLanguage(String namespace) {
        InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) {
            return new JsonObject();
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable language file of " + namespace, e);
        }
    }
}
