// Stand-in for Minecraft 1.20.1's Component (a plain host stand-in): literal or translatable text,
// translated through the assets/<namespace>/lang/en_us.json files on the class path.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public interface Component extends FormattedText {

    static Component literal(String text) {
        return () -> text;
    }

    static Component m_237115_(String key) {
        return m_237110_(key);
    }

    static Component m_237110_(String key, Object... args) {
        return () -> {
            Object[] texts = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                texts[i] = args[i] instanceof FormattedText text ? text.getString() : String.valueOf(args[i]);
            }
            return String.format(Language.translate(key), texts);
        };
    }

    /** The lang files, one for each namespace that a key names among its dot-separated parts. */
    final class Language {
        private static final Map<String, Map<String, String>> FILES = new HashMap<>();

        @SuppressWarnings("unchecked")
        static synchronized String translate(String key) {
            for (String namespace : key.split("\\.")) {
                Map<String, String> file = FILES.computeIfAbsent(namespace, ns -> {
                    InputStream in = Component.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json");
                    if (in == null) return Map.of();
                    return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
                });
                if (file.containsKey(key)) return file.get(key);
            }
            return key;
        }
    }
}
