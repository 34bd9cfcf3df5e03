// Stand-in for LibGui's panel: it keeps its children in the order added.
package io.github.cottonmc.cotton.gui.widget;

import io.github.cottonmc.cotton.gui.GuiDescription;
import io.github.cottonmc.cotton.gui.client.BackgroundPainter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public abstract class WPanel extends WWidget {
    protected final List<WWidget> children = new ArrayList<>();

    public Stream<WWidget> streamChildren() {
        return children.stream();
    }

    public void remove(WWidget widget) {
        children.remove(widget);
    }

    public void setBackgroundPainter(BackgroundPainter painter) {
    }

    /**
     * This does nothing here, while LibGui's validate lays the panel out.
     */
    public void validate(GuiDescription description) {
    }
}
