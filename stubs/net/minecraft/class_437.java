// Stand-in for Minecraft's screen (intermediary class_437); it draws nothing.
package net.minecraft;

public abstract class class_437 {
    /** The client, set when the screen is opened. */
    protected class_310 field_22787;

    /** Closes this screen, leaving no screen open. */
    public void method_25419() {
        field_22787.method_1507(null);
    }
}
