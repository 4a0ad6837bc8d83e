package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

/** An uploaded transform uniform block, from {@link WLGpu#transform}. */
public record WLTransform(GpuBufferSlice slice) {
}
