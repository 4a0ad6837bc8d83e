/*
 * Sampling filter given to WLGpu.withFilter and WLPass.texture.
 */
package main.walksy.lib.core.render.gpu;

public enum WLFilter {
    NEAREST, LINEAR
}
