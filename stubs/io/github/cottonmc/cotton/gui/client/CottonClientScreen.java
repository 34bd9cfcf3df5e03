// Stand-in for LibGui's screen that shows a GUI description; it draws nothing.
package io.github.cottonmc.cotton.gui.client;

import io.github.cottonmc.cotton.gui.GuiDescription;

import net.minecraft.class_437;

public class CottonClientScreen extends class_437 {
    private final GuiDescription description;

    public CottonClientScreen(GuiDescription description) {
        this.description = description;
    }

    public GuiDescription getDescription() {
        return description;
    }
}
