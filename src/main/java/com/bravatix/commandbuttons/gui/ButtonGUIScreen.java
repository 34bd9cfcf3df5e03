/*
 * Wraps a GuiDescription in a CottonClientScreen and keeps an optional parent class_437, which
 * method_25419 hands to field_22787.method_1507.
 */
package com.bravatix.commandbuttons.gui;

import io.github.cottonmc.cotton.gui.GuiDescription;
import io.github.cottonmc.cotton.gui.client.CottonClientScreen;

import net.minecraft.class_437;

public class ButtonGUIScreen extends CottonClientScreen {
    // 关闭时返回的父界面，可能为 null
    private final class_437 parent;

    public ButtonGUIScreen(GuiDescription description) {
        this(description, null);
    }

    public ButtonGUIScreen(GuiDescription description, class_437 parent) {
        super(description);
        this.parent = parent;
    }

    @Override
    public void method_25419() {
        // Nothing happens when field_22787 is null.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
