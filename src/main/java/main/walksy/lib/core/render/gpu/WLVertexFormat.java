/*
 * Vertex layout of a WLPipelineSpec; WLGraphics2D writes POSITION_TEX_COLOR, 24 bytes per vertex.
 */
package main.walksy.lib.core.render.gpu;

public enum WLVertexFormat {
    POSITION, POSITION_COLOR, POSITION_TEX_COLOR
}
