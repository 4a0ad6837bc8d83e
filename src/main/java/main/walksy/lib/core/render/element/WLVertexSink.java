package main.walksy.lib.core.render.element;

/** Receives an element's quad vertices: a position, then its colour and uv. */
public interface WLVertexSink {
    void vertex(float x, float y);

    void color(int argb);

    void uv(float u, float v);
}
