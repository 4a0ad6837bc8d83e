package main.walksy.lib.core.render.element;

/** How an element's colour is made: vertex colour only, or sampled from its texture. */
public enum WLElementKind {
    FLAT, TEXTURED, PREMULTIPLIED, GRAYSCALE
}
