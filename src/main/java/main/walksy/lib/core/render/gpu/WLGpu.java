package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.TextureFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.OptionalInt;
import java.util.function.Supplier;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1044;
import net.minecraft.class_10789;
import net.minecraft.class_276;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.system.MemoryStack;

/**
 * Factories over raw {@code RenderPipeline} / {@code GpuDevice} construction plus shared render
 * helpers: cached pipelines, render targets, transforms, passes, the shared sequential quad
 * indices and filter-restoring texture binds.
 */
public final class WLGpu {
    /**
     * Read once at class load; loading the mod later does not change it.
     */
    private static final boolean VULKANMOD =
            FabricLoader.getInstance().isModLoaded("vulkanmod");

    /**
     * Only accessed inside the synchronized pipeline(). Keyed by name alone, so a later spec that
     * reuses a name gets the first pipeline built, whatever its shaders.
     */
    private static final Map<String, WLPipeline> PIPELINES = new HashMap<>();

    // Neutral per-draw transform parameters, built once.
    private static final Vector4f COLOR_MODULATOR = new Vector4f(1f, 1f, 1f, 1f);
    private static final Vector3f MODEL_OFFSET = new Vector3f();
    /**
     * These shared objects go into every transform upload and must never be modified; the new
     * Matrix4f is the identity.
     */
    private static final Matrix4f TEXTURE_MATRIX = new Matrix4f();

    private static GpuBuffer quadVertices;

    private WLGpu() {
    }

    // --- Pipelines ---

    /**
     * Builds (or returns the cached) pipeline described by {@code spec}: shaders resolved under
     * {@code walksylib:}, uniforms as uniform blocks, quad vertex format, depth test/write off,
     * blend per mode. Cached by spec name.
     */
    public static synchronized WLPipeline pipeline(WLPipelineSpec spec) {
        WLPipeline cached = PIPELINES.get(spec.name());
        if (cached != null) return cached;

        RenderPipeline.Builder builder = RenderPipeline.builder()
                .withLocation(class_2960.method_60655("walksylib", "pipeline/" + spec.name()))
                .withVertexShader(class_2960.method_60655("walksylib", spec.vertexShader()))
                .withFragmentShader(class_2960.method_60655("walksylib", spec.fragmentShader()));
        for (String uniform : spec.uniforms()) builder.withUniform(uniform, class_10789.field_60031);
        for (String sampler : spec.samplers()) builder.withSampler(sampler);
        if (VULKANMOD) builder.withShaderDefine("WALKSYLIB_VULKANMOD");
        builder.withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST);
        builder.withDepthWrite(false);
        // The draw mode must match the one used for the sequential indices in reserveQuadIndices
        // and WLPass. Otherwise the quad index layout would not fit the pipeline.
        builder.withVertexFormat(vertexFormat(spec.format()), VertexFormat.class_5596.field_27382);
        switch (spec.blend()) {
            case OPAQUE -> builder.withoutBlend();
            case TRANSLUCENT -> builder.withBlend(BlendFunction.TRANSLUCENT);
            case PREMULTIPLIED -> builder.withBlend(BlendFunction.TRANSLUCENT_PREMULTIPLIED_ALPHA);
        }

        RenderPipeline built = builder.build();
        // Compile the pipeline eagerly instead of on first use.
        RenderSystem.getDevice().precompilePipeline(built);
        WLPipeline wrapped = new WLPipeline(built);
        PIPELINES.put(spec.name(), wrapped);
        return wrapped;
    }

    private static VertexFormat vertexFormat(WLVertexFormat format) {
        return switch (format) {
            case POSITION -> class_290.field_1592;
            case POSITION_COLOR -> class_290.field_1576;
            case POSITION_TEX_COLOR -> class_290.field_1575;
        };
    }

    public static WLUniformBuffer uniformBuffer(String label, int size) {
        return new WLUniformBuffer(label, size);
    }

    public static WLVertexBuffer vertexBuffer(String label) {
        return new WLVertexBuffer(label);
    }

    // --- Textures ---

    /**
     * An owned color texture, released by {@link WLTexture#close()} ({@link WLTexture#wrap}
     * does not own).
     */
    public static WLTexture colorTexture(String label, int width, int height) {
        GpuTexture texture = RenderSystem.getDevice().createTexture(
                label, GpuTexture.USAGE_COPY_DST | GpuTexture.USAGE_TEXTURE_BINDING | GpuTexture.USAGE_RENDER_ATTACHMENT,
                TextureFormat.RGBA8,
                width, height, 1, 1);
        // A null filter means bindings use the texture's own sampler settings unless a pass
        // overrides them.
        return new WLTexture(texture, RenderSystem.getDevice().createTextureView(texture), null, true);
    }

    public static WLTexture texture(class_1044 texture) {
        return WLTexture.wrap(texture.method_71659());
    }

    public static WLTexture texture(class_2960 id) {
        return texture(class_310.method_1551().method_1531().method_4619(id));
    }

    /**
     * The same texture bound with {@code filter} instead of its own. Shares the underlying GPU
     * texture and view without owning them.
     */
    public static WLTexture withFilter(WLTexture texture, WLFilter filter) {
        // Closing the result never frees anything; the source texture keeps ownership.
        return new WLTexture(texture.gpuTexture(), texture.view(), filter, false);
    }

    // --- Targets & frame state ---

    /** Whether render targets are stored bottom-up; true unless VulkanMod is loaded. */
    public static boolean renderTargetsBottomUp() {
        return !VULKANMOD;
    }

    /** The live main target, re-read on every call. Unowned - not closed. */
    public static WLTexture mainTarget() {
        class_276 target = class_310.method_1551().method_1522();
        // A fresh, unowned wrapper on each call, because the main target can change size or be
        // replaced between frames. Equality follows the view, so results compare equal only while
        // the same view lives.
        return new WLTexture(target.method_30277(), target.method_71639(), null, false);
    }

    public static int targetWidth() {
        return class_310.method_1551().method_1522().field_1482;
    }

    public static int targetHeight() {
        return class_310.method_1551().method_1522().field_1481;
    }

    public static void clear(WLTexture texture) {
        // A color of 0 clears every channel to zero.
        RenderSystem.getDevice().createCommandEncoder().clearColorTexture(texture.gpuTexture(), 0);
    }

    /** Whole-target copy from the live main target into {@code destination} (same dimensions). */
    public static void copyMainTo(WLTexture destination) {
        class_276 target = class_310.method_1551().method_1522();
        // The size comes from the main target, not the destination, and both copies start at 0,0.
        // The destination must therefore be at least as large as the target.
        RenderSystem.getDevice().createCommandEncoder().copyTextureToTexture(
                target.method_30277(), destination.gpuTexture(),
                0, 0, 0, 0, 0, target.field_1482, target.field_1481);
    }

    // --- Transforms & passes ---

    /** Uploads the transform uniform for {@code modelView}; returns the slice to bind. */
    public static WLTransform transform(Matrix4f modelView) {
        return new WLTransform(RenderSystem.getDynamicUniforms()
                .method_71106(modelView, COLOR_MODULATOR, MODEL_OFFSET, TEXTURE_MATRIX, 0f));
    }

    /**
     * Begins a render pass over {@code target}, reserving sequential quad indices and the
     * fullscreen quad first.
     */
    public static WLPass pass(Supplier<String> label, WLTexture target) {
        // Makes sure six quad indices and the fullscreen quad exist before the pass opens, since
        // drawFullscreenQuad relies on both.
        reserveQuadIndices(4);
        quadVertices();
        return new WLPass(RenderSystem.getDevice().createCommandEncoder().createRenderPass(
                label, target.view(), OptionalInt.empty()));
    }

    // --- Filtering restore discipline ---

    /**
     * Applies {@code filter} and edge clamping to the texture; the returned runnable restores the
     * previous filter and address modes unless the texture has been closed.
     */
    static Runnable applyFilter(WLTexture texture, WLFilter filter) {
        GpuTexture gpuTexture = texture.gpuTexture();
        // The full sampler state is captured before changing it, so the restore puts back both
        // filters, the mipmap flag and each axis's address mode separately.
        FilterMode minFilter = gpuTexture.minFilter;
        FilterMode magFilter = gpuTexture.magFilter;
        boolean useMipmaps = gpuTexture.useMipmaps;
        AddressMode addressModeU = gpuTexture.addressModeU;
        AddressMode addressModeV = gpuTexture.addressModeV;
        // The same filter is used for min and mag, with mipmaps off.
        gpuTexture.setTextureFilter(filter == WLFilter.LINEAR ? FilterMode.LINEAR : FilterMode.NEAREST, false);
        gpuTexture.setAddressMode(AddressMode.CLAMP_TO_EDGE);
        return () -> {
            // The texture may be closed before the owning pass closes; in that case there is
            // nothing to restore.
            if (!gpuTexture.isClosed()) {
                gpuTexture.setTextureFilter(minFilter, magFilter, useMipmaps);
                gpuTexture.setAddressMode(addressModeU, addressModeV);
            }
        };
    }

    /** Reserves the shared sequential quad indices for {@code vertexCount} vertices, at least one quad. */
    static void reserveQuadIndices(int vertexCount) {
        // Six indices per four vertices, rounded down to whole quads. For example, 10 vertices
        // give 2 quads and 12 indices, while 0–7 vertices still reserve 6.
        RenderSystem.getSequentialBuffer(VertexFormat.class_5596.field_27382)
                .method_68274(Math.max(6, (vertexCount / 4) * 6));
    }

    /** A fullscreen quad of four NDC positions (3f each), created once. */
    static synchronized GpuBuffer quadVertices() {
        if (quadVertices == null) {
            try (MemoryStack stack = MemoryStack.stackPush()) {
                // 4 vertices × 3 floats × 4 bytes = 48 bytes. At 12 bytes per vertex this fits
                // only position-only vertex formats.
                ByteBuffer bytes = stack.malloc(48);
                bytes.asFloatBuffer().put(new float[] {
                        -1f, -1f, 0f, 1f, -1f, 0f,
                        1f, 1f, 0f, -1f, 1f, 0f
                });
                // The float view writes without moving the byte buffer's position; the rewind
                // makes sure all 48 bytes are read from the start.
                bytes.rewind();
                // Created once and never closed, so it lives as long as the process.
                quadVertices = RenderSystem.getDevice().createBuffer(() -> "walksylib_quad_vbo",
                        GpuBuffer.USAGE_VERTEX, bytes);
            }
        }
        return quadVertices;
    }
}
