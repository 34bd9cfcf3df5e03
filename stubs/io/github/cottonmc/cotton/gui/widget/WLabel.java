// Stand-in for LibGui's label: its text only, as nothing is drawn.
package io.github.cottonmc.cotton.gui.widget;

import io.github.cottonmc.cotton.gui.widget.data.HorizontalAlignment;

import net.minecraft.class_2561;

public class WLabel extends WWidget {
    private final class_2561 text;

    public WLabel(class_2561 text) {
        this.text = text;
    }

    /**
     * The color is ignored here, unlike LibGui, which draws the text in it.
     */
    public WLabel(class_2561 text, int color) {
        this(text);
    }

    public class_2561 getText() {
        return text;
    }

    public void setHorizontalAlignment(HorizontalAlignment alignment) {
    }
}
