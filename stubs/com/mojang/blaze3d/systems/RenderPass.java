// Stand-in for blaze3d's RenderPass: logs each command and refuses draws with unbound inputs.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RenderPass implements AutoCloseable {
    private final CommandEncoder encoder;
    private final List<String> log;
    private final String label;
    private final Set<String> bound = new HashSet<>();
    private RenderPipeline pipeline;

    RenderPass(CommandEncoder encoder, List<String> log, String label) {
        this.encoder = encoder;
        this.log = log;
        this.label = label;
    }

    public void setPipeline(RenderPipeline pipeline) {
        this.pipeline = pipeline;
        log.add("pipeline set " + pipeline.location);
    }

    public void setUniform(String name, GpuBuffer buffer) {
        bound.add(name);
        log.add("uniform bound " + name);
    }

    public void setUniform(String name, GpuBufferSlice slice) {
        setUniform(name, slice.buffer());
    }

    public void bindSampler(String name, GpuTextureView view) {
        bound.add(name);
        log.add("sampler bound " + name + " " + view.texture().label);
    }

    public void enableScissor(int x, int y, int width, int height) {
        log.add("scissor on " + x + " " + y + " " + width + " " + height);
    }

    public void disableScissor() {
        log.add("scissor off");
    }

    /**
     * Empty in this stub: the buffer is neither bound nor checked at draw time, while the real
     * pass binds it for the draw.
     */
    public void setVertexBuffer(int slot, GpuBuffer buffer) {
    }

    public void setIndexBuffer(GpuBuffer buffer, VertexFormat.class_5595 type) {
    }

    /**
     * Checks the pipeline, samplers and uniforms, then only logs; the real pass submits the draw.
     */
    public void drawIndexed(int baseVertex, int firstIndex, int indexCount, int instanceCount) {
        if (pipeline == null) throw new IllegalStateException("No pipeline set");
        for (String name : pipeline.samplers) if (!bound.contains(name)) throw new IllegalStateException("Missing sampler " + name);
        for (String name : pipeline.uniforms) if (!bound.contains(name)) throw new IllegalStateException("Missing uniform " + name);
        log.add("drawIndexed " + baseVertex + " " + firstIndex + " " + indexCount + " " + instanceCount);
    }

    @Override
    public void close() {
        encoder.passOpen = false;
        log.add("pass closed " + label);
    }
}
