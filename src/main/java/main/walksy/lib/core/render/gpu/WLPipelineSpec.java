package main.walksy.lib.core.render.gpu;

import java.util.List;

/** What {@link WLGpu#pipeline} builds: shaders under {@code walksylib:}, uniform blocks, samplers, format and blend. */
public record WLPipelineSpec(String name, String vertexShader, String fragmentShader, List<String> uniforms,
                             List<String> samplers, WLVertexFormat format, WLBlend blend) {
}
