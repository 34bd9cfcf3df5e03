// Stand-in for LibGui's grid panel: the grid places nothing, children keep the order added.
package io.github.cottonmc.cotton.gui.widget;

import io.github.cottonmc.cotton.gui.widget.data.Insets;

public class WGridPanel extends WPanel {
    public void add(WWidget widget, int x, int y) {
        add(widget, x, y, 1, 1);
    }

    public void add(WWidget widget, int x, int y, int width, int height) {
        children.add(widget);
    }

    /**
     * Ignored here, unlike LibGui, which applies the insets.
     */
    public void setInsets(Insets insets) {
    }
}
