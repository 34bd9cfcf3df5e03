// Stand-in for LibGui's button: a label and a click handler.
package io.github.cottonmc.cotton.gui.widget;

import net.minecraft.class_2561;

public class WButton extends WWidget {
    private final class_2561 label;
    private Runnable onClick;

    public WButton(class_2561 label) {
        this.label = label;
    }

    public class_2561 getLabel() {
        return label;
    }

    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;
    }

    /** A click runs the handler, if any. */
    public void onClick() {
        if (onClick != null) {
            onClick.run();
        }
    }
}
