// Stand-in for the game with the Fabric loader: it loads the mods named by fabric.mod.json and
// works their screens from lines of text instead of a window. Nothing is drawn.
package standin;

import io.github.cottonmc.cotton.gui.client.CottonClientScreen;
import io.github.cottonmc.cotton.gui.widget.WButton;
import io.github.cottonmc.cotton.gui.widget.WLabel;
import io.github.cottonmc.cotton.gui.widget.WPanel;
import io.github.cottonmc.cotton.gui.widget.WTextField;
import io.github.cottonmc.cotton.gui.widget.WWidget;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public final class StandInClient {
    public static void main(String[] args) throws Exception {
        start();
        System.out.print(screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(run(line));
        }
    }

    /** Starts a fresh game: loads each mod's English lang file, then runs its client entrypoints. */
    @SuppressWarnings("unchecked")
    public static void start() throws Exception {
        KeyBindingHelper.KEY_BINDINGS.clear();
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        class_310.method_1551().method_1507(null);
        ClassLoader loader = StandInClient.class.getClassLoader();
        Enumeration<URL> mods = loader.getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            JSONObject mod = (JSONObject) parse(mods.nextElement().openStream());
            // Only the English file under the mod's own id is read, unlike Minecraft, which loads
            // lang files from every namespace in its resources.
            InputStream lang = loader.getResourceAsStream("assets/" + mod.get("id") + "/lang/en_us.json");
            if (lang != null) {
                class_2561.TRANSLATIONS.putAll((Map<String, String>) parse(lang));
            }
            // Each entry is used as a plain class name with a no-argument constructor. Fabric also
            // accepts entries given as objects with an adapter, and Class::member references.
            for (Object entrypoint : (List<Object>) ((JSONObject) mod.get("entrypoints")).get("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.toString()).getDeclaredConstructor().newInstance())
                        .onInitializeClient();
            }
        }
    }

    private static Object parse(InputStream stream) throws Exception {
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return new JSONParser().parse(reader);
        }
    }

    /** Carries out one line (key G, type N text, click N, esc) and returns the open screen, or a message. */
    public static String run(String line) {
        String[] words = line.trim().split(" ", 3);
        class_310 client = class_310.method_1551();
        try {
            switch (words[0]) {
                case "key" -> {
                    if (words.length != 2 || words[1].length() != 1 || !Character.isLetterOrDigit(words[1].charAt(0))) {
                        return "key takes one letter or digit\n";
                    }
                    // GLFW's code for a letter or digit key is its upper-case character: GLFW_KEY_G is 'G'.
                    int code = Character.toUpperCase(words[1].charAt(0));
                    KeyBindingHelper.KEY_BINDINGS.forEach(keyBinding -> keyBinding.press(code));
                    // Tick listeners run only after a key line, unlike the game, which fires
                    // END_CLIENT_TICK on every client tick.
                    ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
                }
                case "type" -> widget(words, WTextField.class).setText(words.length > 2 ? words[2] : "");
                case "click" -> widget(words, WButton.class).onClick();
                case "esc" -> {
                    if (client.field_1755 != null) {
                        // This closes the screen directly, unlike Minecraft, where Esc goes
                        // through the screen's key handling and its shouldCloseOnEsc check.
                        client.field_1755.method_25419();
                    }
                }
                default -> {
                    return "unknown word '" + words[0] + "': key G, type N text, click N or esc\n";
                }
            }
        } catch (IllegalArgumentException e) {
            return e.getMessage() + "\n";
        }
        return screen();
    }

    private static <T extends WWidget> T widget(String[] words, Class<T> kind) {
        List<WWidget> widgets = widgets();
        int number;
        try {
            number = Integer.parseInt(words.length > 1 ? words[1] : "");
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(words[0] + " takes a widget number");
        }
        if (number < 0 || number >= widgets.size()) {
            throw new IllegalArgumentException("no widget " + number);
        }
        if (!kind.isInstance(widgets.get(number))) {
            throw new IllegalArgumentException("widget " + number + " is no " + kind.getSimpleName());
        }
        return kind.cast(widgets.get(number));
    }

    /** The open screen's widgets, walking into panels in the order added. */
    private static List<WWidget> widgets() {
        List<WWidget> widgets = new ArrayList<>();
        if (class_310.method_1551().field_1755 instanceof CottonClientScreen screen) {
            collect(screen.getDescription().getRootPanel(), widgets);
        }
        return widgets;
    }

    private static void collect(WWidget widget, List<WWidget> widgets) {
        if (widget instanceof WPanel panel) {
            panel.streamChildren().forEach(child -> collect(child, widgets));
        } else {
            widgets.add(widget);
        }
    }

    /** The open screen, a widget a line: a field shows its suggestion in brackets while empty. */
    public static String screen() {
        class_437 screen = class_310.method_1551().field_1755;
        if (screen == null) {
            return "no screen is open\n";
        }
        String name = screen instanceof CottonClientScreen cotton ? cotton.getDescription().getClass().getSimpleName() : "";
        StringBuilder out = new StringBuilder("screen " + screen.getClass().getSimpleName() + " " + name + "\n");
        List<WWidget> widgets = widgets();
        for (int i = 0; i < widgets.size(); i++) {
            WWidget widget = widgets.get(i);
            out.append(i).append(' ');
            if (widget instanceof WLabel label) {
                out.append("label ").append(label.getText().getString());
            } else if (widget instanceof WTextField field) {
                out.append("field ").append(!field.getText().isEmpty() ? field.getText()
                        : "[" + (field.getSuggestion() == null ? "" : field.getSuggestion().getString()) + "]");
            } else if (widget instanceof WButton button) {
                out.append("button ").append(button.getLabel().getString());
            } else {
                out.append(widget.getClass().getSimpleName());
            }
            out.append('\n');
        }
        return out.toString();
    }
}
