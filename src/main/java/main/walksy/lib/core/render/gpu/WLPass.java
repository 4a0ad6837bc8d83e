package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A {@link RenderPass} wrapper; {@link #close()} closes the pass and then undoes texture
 * filter changes in reverse order.
 */
public final class WLPass implements AutoCloseable {
    private final RenderPass pass;
    /**
     * Each texture() call with an effective filter adds one entry. They run in reverse, so when
     * one texture is bound twice its earliest captured state is what remains.
     */
    private final List<Runnable> restores = new ArrayList<>();

    public WLPass(RenderPass pass) {
        this.pass = pass;
    }

    public WLPass pipeline(WLPipeline pipeline) {
        pass.setPipeline(pipeline.pipeline());
        return this;
    }

    public WLPass uniform(String name, WLUniformBuffer buffer) {
        pass.setUniform(name, buffer.buffer());
        return this;
    }

    public WLPass transforms(WLTransform transform) {
        pass.setUniform("DynamicTransforms", transform.slice());
        return this;
    }

    /** Binds the engine's default uniform blocks. */
    public WLPass defaultUniforms() {
        RenderSystem.bindDefaultUniforms(pass);
        return this;
    }

    /**
     * Binds {@code texture} under {@code name} with {@code filter} (or the texture's intrinsic
     * filter if null). The filter restores when the pass closes.
     */
    public WLPass texture(String name, WLTexture texture, @Nullable WLFilter filter) {
        WLFilter effective = filter != null ? filter : texture.filter();
        // With no explicit filter and none on the texture, sampler state is left unchanged and
        // nothing is queued.
        if (effective != null) restores.add(WLGpu.applyFilter(texture, effective));
        pass.bindSampler(name, texture.view());
        return this;
    }

    public WLPass scissor(int x, int y, int width, int height) {
        pass.enableScissor(x, y, width, height);
        return this;
    }

    public WLPass noScissor() {
        pass.disableScissor();
        return this;
    }

    /**
     * Draws {@code vertexCount} quad vertices starting at {@code byteOffset} in {@code vertices},
     * indexed with the shared sequential quad indices.
     */
    public void drawQuads(WLVertexBuffer vertices, int byteOffset, int byteLength, int vertexCount) {
        if (vertexCount <= 0) return;
        // The stride is derived from the length. For example, 80 bytes over 4 vertices gives 20.
        // byteLength must be an exact multiple of vertexCount.
        int stride = byteLength / vertexCount;
        // Leftover vertices outside a full quad are not drawn; 6 vertices give 6 indices.
        int indexCount = (vertexCount / 4) * 6;
        RenderSystem.class_5590 indices = RenderSystem.getSequentialBuffer(VertexFormat.class_5596.field_27382);
        pass.setVertexBuffer(0, vertices.buffer());
        pass.setIndexBuffer(indices.method_68274(indexCount), indices.method_31924());
        // The base vertex is byteOffset / stride. For example, an offset of 200 with a stride of
        // 20 starts at vertex 10, so offsets must be multiples of the stride.
        pass.drawIndexed(byteOffset / stride, 0, indexCount, 1);
    }

    /** Draws the shared fullscreen quad. */
    public void drawFullscreenQuad() {
        RenderSystem.class_5590 indices = RenderSystem.getSequentialBuffer(VertexFormat.class_5596.field_27382);
        pass.setVertexBuffer(0, WLGpu.quadVertices());
        pass.setIndexBuffer(indices.method_68274(6), indices.method_31924());
        pass.drawIndexed(0, 0, 6, 1);
    }

    @Override
    public void close() {
        // The pass is closed before filters are restored, so its draws use the applied filters.
        pass.close();
        for (int i = restores.size() - 1; i >= 0; i--) restores.get(i).run();
        restores.clear();
    }
}
