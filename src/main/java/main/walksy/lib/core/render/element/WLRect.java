package main.walksy.lib.core.render.element;

/** A rectangle in GUI pixels. */
public record WLRect(int x, int y, int width, int height) {
}
