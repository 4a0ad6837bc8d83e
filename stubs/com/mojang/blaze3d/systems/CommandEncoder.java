// Stand-in for blaze3d's CommandEncoder: logs each command to its device.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.nio.ByteBuffer;
import java.util.OptionalInt;
import java.util.function.Supplier;

public class CommandEncoder {
    private final GpuDevice device;
    boolean passOpen;

    CommandEncoder(GpuDevice device) {
        this.device = device;
    }

    /**
     * Only logs and ignores argb; the real encoder fills the texture with that colour.
     */
    public void clearColorTexture(GpuTexture texture, int argb) {
        device.log.add("texture cleared " + texture.label);
    }

    public void copyTextureToTexture(GpuTexture source, GpuTexture destination, int mip, int dstX, int dstY, int srcX, int srcY, int width, int height) {
        device.log.add("texture copied " + source.label + " -> " + destination.label + " " + width + "x" + height);
    }

    /**
     * Ignores clearColor, which the real encoder uses to clear the target.
     */
    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView target, OptionalInt clearColor) {
        device.log.add("pass opened " + label.get() + " on " + target.texture().label);
        passOpen = true;
        return new RenderPass(this, device.log, label.get());
    }

    public void writeToBuffer(GpuBufferSlice slice, ByteBuffer data) {
        if (passOpen) throw new IllegalStateException("Close the existing render pass before writing to a buffer");
        slice.buffer().bytes.put(slice.offset(), data.duplicate(), data.position(), data.remaining());
        device.log.add("buffer written " + slice.buffer().label + " " + data.remaining());
    }
}
