// Stand-in for Minecraft's input utilities (intermediary class_3675): the key type only.
package net.minecraft;

public final class class_3675 {
    /** The kind of input a key binding listens to; field_1668 is a keyboard key. */
    public enum class_307 {
        field_1668
    }
}
