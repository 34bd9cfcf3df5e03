// Stand-in for LibGui's widget base; there is no layout or drawing.
package io.github.cottonmc.cotton.gui.widget;

public class WWidget {
    public void setSize(int width, int height) {
    }
}
