// Stand-in for LibGui's GUI description: a root panel and title settings.
package io.github.cottonmc.cotton.gui;

import io.github.cottonmc.cotton.gui.widget.WPanel;

public interface GuiDescription {
    WPanel getRootPanel();

    default boolean isTitleVisible() {
        return true;
    }

    default int getTitleColor() {
        return 0x404040;
    }
}
