/*
 * Allocates one fixed-size device buffer usable as a uniform block. It is also a copy destination,
 * so its contents are written by copying into it.
 */
package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.RenderSystem;

/** A device uniform buffer of a fixed size. */
public final class WLUniformBuffer {
    private final GpuBuffer buffer;

    public WLUniformBuffer(String label, int size) {
        this.buffer = RenderSystem.getDevice().createBuffer(() -> label,
                GpuBuffer.USAGE_COPY_DST | GpuBuffer.USAGE_UNIFORM, size);
    }

    public GpuBuffer buffer() {
        return buffer;
    }
}
