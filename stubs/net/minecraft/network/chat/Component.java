// Stand-in for Minecraft's Component (the game is not rebuilt here); reads the language files.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A piece of text as shown. */
public class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();

    private final String text;

    private Component(String text) {
        this.text = text;
    }

    /**
     * The text of the key in {@code assets/<namespace>/lang/en_us.json}, or the key itself when that
     * file lacks it. The namespace is the key's second part, as in {@code gui.<namespace>.name}.
     */
    public static Component m_237115_(String key) {
        String[] parts = key.split("\\.");
        Map<String, String> language =
                LANGUAGES.computeIfAbsent(parts.length > 1 ? parts[1] : "minecraft", Component::read);
        return new Component(language.getOrDefault(key, key));
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public static Component m_237119_() {
        return new Component("");
    }

    public String getString() {
        return text;
    }

    private static Map<String, String> read(String namespace) {
        InputStream in = Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in == null) return Map.of();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
