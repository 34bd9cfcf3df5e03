// Stand-in for LibGui's text field: its text, cut to its maximum length, and its suggestion.
package io.github.cottonmc.cotton.gui.widget;

import net.minecraft.class_2561;

public class WTextField extends WWidget {
    private String text = "";
    private int maxLength = 16;
    private class_2561 suggestion;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setText(text);
    }

    public class_2561 getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(class_2561 suggestion) {
        this.suggestion = suggestion;
    }
}
