package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.pipeline.RenderPipeline;

/** A built pipeline, from {@link WLGpu#pipeline}. */
public record WLPipeline(RenderPipeline pipeline) {
}
