// Stand-in for LibGui's panel insets.
package io.github.cottonmc.cotton.gui.widget.data;

public record Insets(int top, int left, int bottom, int right) {
    public Insets(int size) {
        this(size, size, size, size);
    }
}
