// Stand-in for Minecraft's key binding (intermediary class_304): it counts the presses of its key.
package net.minecraft;

public class class_304 {
    private final int code;
    private int timesPressed;

    /**
     * Ignores the key and category, unlike Minecraft.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** The game's part: a press of the key with this GLFW code. */
    public void press(int keyCode) {
        if (keyCode == code) {
            timesPressed++;
        }
    }

    /** True once for each press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
