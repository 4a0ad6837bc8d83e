// Stand-in for blaze3d's GpuDevice: draws no pixels, keeps a readable log of the commands it receives.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.textures.TextureFormat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class GpuDevice {
    public final List<String> log = new ArrayList<>();
    private final CommandEncoder encoder = new CommandEncoder(this);

    /**
     * Ignores format, depth and mip count and keeps no pixels, unlike the real device.
     */
    public GpuTexture createTexture(String label, int usage, TextureFormat format, int width, int height, int depthOrLayers, int mipLevels) {
        log.add("texture created " + label + " " + width + "x" + height);
        return new GpuTexture(label, usage, width, height);
    }

    public GpuTextureView createTextureView(GpuTexture texture) {
        log.add("view created " + texture.label);
        return new GpuTextureView(texture);
    }

    public GpuBuffer createBuffer(Supplier<String> label, int usage, int size) {
        log.add("buffer created " + label.get() + " " + size);
        return new GpuBuffer(label.get(), usage, size);
    }

    public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
        GpuBuffer buffer = createBuffer(label, usage, data.remaining());
        buffer.bytes.put(data.duplicate());
        return buffer;
    }

    public CommandEncoder createCommandEncoder() {
        return encoder;
    }

    /**
     * Only logs; the real device compiles the pipeline's shaders here.
     */
    public void precompilePipeline(RenderPipeline pipeline) {
        log.add("pipeline precompiled " + pipeline.location);
    }
}
