// Stand-in for LibGui's panel background; nothing is painted.
package io.github.cottonmc.cotton.gui.client;

public interface BackgroundPainter {
    static BackgroundPainter createColorful(int color) {
        return new BackgroundPainter() {
        };
    }
}
