// Stand-in for LibGui's client-only GUI description.
package io.github.cottonmc.cotton.gui.client;

import io.github.cottonmc.cotton.gui.GuiDescription;
import io.github.cottonmc.cotton.gui.widget.WPanel;

public class LightweightGuiDescription implements GuiDescription {
    private WPanel rootPanel;

    public void setRootPanel(WPanel panel) {
        rootPanel = panel;
    }

    @Override
    public WPanel getRootPanel() {
        return rootPanel;
    }
}
