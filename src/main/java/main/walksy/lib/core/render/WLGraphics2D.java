/*
 * Keeps the GUI elements that screens submit during a frame in one static list. renderFrame then
 * writes all their vertices into one shared device buffer and draws them in submission order, in a
 * single pass over the main target. Each element chooses its pipeline by kind, along with its
 * texture and its scissor. Elements must be submitted before that frame's renderFrame.
 */
package main.walksy.lib.core.render;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import main.walksy.lib.core.render.element.WLElement;
import main.walksy.lib.core.render.element.WLElementKind;
import main.walksy.lib.core.render.element.WLRect;
import main.walksy.lib.core.render.element.WLVertexSink;
import main.walksy.lib.core.render.gpu.WLBlend;
import main.walksy.lib.core.render.gpu.WLGpu;
import main.walksy.lib.core.render.gpu.WLPass;
import main.walksy.lib.core.render.gpu.WLPipelineSpec;
import main.walksy.lib.core.render.gpu.WLTransform;
import main.walksy.lib.core.render.gpu.WLVertexBuffer;
import main.walksy.lib.core.render.gpu.WLVertexFormat;

import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3x2fStack;
import org.joml.Matrix4f;

/**
 * Draws into the frame's GUI: submitted elements are kept, in order, for the frame and drawn by
 * {@link #renderFrame()} in one pass over the main target.
 */
public final class WLGraphics2D {
    /** One GUI frame at a time. */
    static final List<WLElement> FRAME = new ArrayList<>();

    /**
     * Every kind uses the core/gui vertex shader and POSITION_TEX_COLOR, so FLAT vertices carry uv
     * too. PREMULTIPLIED reuses the gui_textured fragment shader with premultiplied blending.
     */
    private static final Map<WLElementKind, WLPipelineSpec> SPECS = Map.of(
            WLElementKind.FLAT, spec("gui_flat", "gui_flat", List.of(), WLBlend.TRANSLUCENT),
            WLElementKind.TEXTURED, spec("gui_textured", "gui_textured", List.of("Sampler0"), WLBlend.TRANSLUCENT),
            WLElementKind.PREMULTIPLIED, spec("gui_premultiplied", "gui_textured", List.of("Sampler0"), WLBlend.PREMULTIPLIED),
            WLElementKind.GRAYSCALE, spec("gui_grayscale", "gui_grayscale", List.of("Sampler0"), WLBlend.TRANSLUCENT));

    /**
     * One device buffer reused every frame; upload replaces it with a larger one when a frame's
     * vertices need more room.
     */
    private static final WLVertexBuffer VERTICES = WLGpu.vertexBuffer("walksylib gui");
    private static final Vertices SINK = new Vertices();

    private final GuiContext context;

    public WLGraphics2D(GuiContext context) {
        this.context = context;
    }

    private static WLPipelineSpec spec(String name, String fragmentShader, List<String> samplers, WLBlend blend) {
        return new WLPipelineSpec(name, "core/gui", "core/" + fragmentShader, List.of("DynamicTransforms"),
                samplers, WLVertexFormat.POSITION_TEX_COLOR, blend);
    }

    public GuiContext context() {
        return context;
    }

    public Matrix3x2fStack pose() {
        return context.extractor().method_51448();
    }

    /**
     * The scissor that field_44659 currently reports, as a WLRect, or null when there is none.
     */
    @Nullable
    public WLRect scissor() {
        return GuiContext.rect(context.extractor().field_44659.method_70863());
    }

    public void submit(WLElement element) {
        FRAME.add(element);
    }

    /** Draws the frame's elements into the main target in GUI pixels, then forgets them. */
    public static void renderFrame() {
        // The list is copied and cleared before any drawing, so the next frame starts empty even
        // if drawing throws.
        List<WLElement> elements = List.copyOf(FRAME);
        FRAME.clear();

        // All vertices go into one buffer, uploaded before the pass opens.
        int[] offsets = new int[elements.size() + 1];
        // clear rewinds the reused buffer. offsets[i] to offsets[i + 1] is then element i's byte
        // range, for example 0, 96, 192, 288 for three 4-vertex elements.
        SINK.bytes.clear();
        for (int i = 0; i < elements.size(); i++) {
            elements.get(i).emit(SINK);
            offsets[i + 1] = SINK.bytes.position();
        }
        // Returns early when nothing was emitted, for example when the only element is an
        // untextured preview blit; then nothing is uploaded and no pass opens.
        if (SINK.bytes.position() == 0) return;
        // flip limits the upload to the bytes written this frame.
        VERTICES.upload(SINK.bytes.flip());

        int scale = class_310.method_1551().method_22683().method_4495();
        int height = WLGpu.targetHeight();
        // Maps GUI pixels, y pointing down, to clip space: an 854x480 target at scale 2 gives a
        // 427x240 area.
        WLTransform ortho = WLGpu.transform(
                new Matrix4f().setOrtho(0, (float) WLGpu.targetWidth() / scale, (float) height / scale, 0, -1, 1));
        try (WLPass pass = WLGpu.pass(() -> "walksylib gui", WLGpu.mainTarget())) {
            pass.transforms(ortho);
            for (int i = 0; i < elements.size(); i++) {
                int length = offsets[i + 1] - offsets[i];
                // Elements that emitted nothing get no draw and no state changes.
                if (length == 0) continue;
                WLElement element = elements.get(i);
                pass.pipeline(WLGpu.pipeline(SPECS.get(element.kind())));
                if (element.texture() != null) pass.texture("Sampler0", element.texture(), null);
                WLRect scissor = element.scissorArea();
                if (scissor == null) {
                    pass.noScissor();
                } else {
                    // Converts the scissor to target pixels, counting y from the bottom on
                    // bottom-up targets. GUI (5, 10, 100, 50) at scale 2 on a 480-high target
                    // gives 10, 360, 200, 100.
                    int bottom = (scissor.y() + scissor.height()) * scale;
                    pass.scissor(scissor.x() * scale, WLGpu.renderTargetsBottomUp() ? height - bottom : scissor.y() * scale,
                            scissor.width() * scale, scissor.height() * scale);
                }
                // Passes byte offset, byte length and vertex count; 96 bytes is four vertices,
                // which is one quad.
                pass.drawQuads(VERTICES, offsets[i], length, length / Vertices.STRIDE);
            }
        }
    }

    /**
     * Writes POSITION_TEX_COLOR vertices: {@code vertex} starts one, the uv and colour calls that
     * follow fill it in either order.
     */
    private static final class Vertices implements WLVertexSink {
        /**
         * Position floats x, y, z start at byte 0, uv floats at 12, colour bytes at 20.
         */
        static final int STRIDE = 24;
        ByteBuffer bytes = ByteBuffer.allocateDirect(STRIDE * 256).order(ByteOrder.nativeOrder());
        private int last;

        @Override
        public void vertex(float x, float y) {
            // Doubling keeps the bytes already written and leaves room for at least one more
            // vertex.
            if (bytes.remaining() < STRIDE) {
                bytes = ByteBuffer.allocateDirect(bytes.capacity() * 2).order(ByteOrder.nativeOrder()).put(bytes.flip());
            }
            // Colour and uv write at absolute offsets from here, so they don't move the position
            // and may come in either order.
            last = bytes.position();
            // Zero placeholders: a vertex whose colour or uv is never set keeps colour 0 and uv 0,
            // 0.
            bytes.putFloat(x).putFloat(y).putFloat(0).putFloat(0).putFloat(0).putInt(0);
        }

        @Override
        public void color(int argb) {
            // Stored as R, G, B, A bytes: 0xFF8040C0 becomes 80 40 C0 FF.
            bytes.put(last + 20, (byte) (argb >> 16)).put(last + 21, (byte) (argb >> 8))
                    .put(last + 22, (byte) argb).put(last + 23, (byte) (argb >>> 24));
        }

        @Override
        public void uv(float u, float v) {
            bytes.putFloat(last + 12, u).putFloat(last + 16, v);
        }
    }
}
