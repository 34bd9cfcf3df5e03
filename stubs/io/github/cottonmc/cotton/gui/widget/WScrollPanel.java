// Stand-in for LibGui's scroll panel: it holds one widget and never scrolls.
package io.github.cottonmc.cotton.gui.widget;

public class WScrollPanel extends WPanel {
    public WScrollPanel(WWidget widget) {
        children.add(widget);
    }
}
