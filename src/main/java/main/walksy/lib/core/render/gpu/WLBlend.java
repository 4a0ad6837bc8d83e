/*
 * Blend mode of a WLPipelineSpec; OPAQUE builds a pipeline without blending.
 */
package main.walksy.lib.core.render.gpu;

public enum WLBlend {
    OPAQUE, TRANSLUCENT, PREMULTIPLIED
}
