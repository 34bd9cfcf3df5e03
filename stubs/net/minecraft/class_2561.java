// Stand-in for Minecraft's text (intermediary class_2561): a literal or a translation key, with no styling.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    /** The loaded translations, key to English text, filled from the mods' lang files. */
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private final String literal;
    private final String key;

    private class_2561(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    /** A translatable text. */
    public static class_2561 method_43471(String key) {
        return new class_2561(null, key);
    }

    /** A literal text. */
    public static class_2561 method_43470(String string) {
        return new class_2561(string, null);
    }

    /** A text of a text. */
    public static class_2561 method_54155(class_2561 text) {
        return text;
    }

    /** The literal, or the key's translation, or the key itself when it has none. */
    public String getString() {
        return literal != null ? literal : TRANSLATIONS.getOrDefault(key, key);
    }
}
