/*
 * Wraps one captured vanilla GUI element state so it can be handled like any other element. The
 * constructor works out the texture, element kind, scissor and bounds once, and the getters return
 * those cached values. emit replays the state's vertices through SinkConsumer, which passes only
 * 2D position, color and UV on to the sink.
 */
package main.walksy.lib.core.render.element;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import main.walksy.lib.core.render.GuiContext;
import main.walksy.lib.core.render.gpu.WLTexture;

import net.minecraft.class_10799;
import net.minecraft.class_11231;
import net.minecraft.class_11244;
import net.minecraft.class_4588;

import org.jetbrains.annotations.Nullable;

/**
 * Vanilla-GUI element: wraps a captured vanilla GUI element state and replays its vertices
 * into a sink.
 */
public final class VanillaElement implements WLElement {
    private final class_11244 state;
    private final WLElementKind kind;
    @Nullable private final WLTexture texture;
    @Nullable private final WLRect scissor;
    @Nullable private final WLRect bounds;

    public VanillaElement(class_11244 state) {
        this.state = state;

        class_11231 setup = state.comp_4056();
        // A missing texture view leaves texture null; otherwise the view is wrapped as borrowed,
        // so closing this element's texture releases nothing.
        this.texture = setup.comp_4052() == null ? null : WLTexture.wrap(setup.comp_4052());

        RenderPipeline pipeline = state.comp_4055();
        // Pipelines are compared by reference. A null texture always gives FLAT whatever the
        // pipeline, and an unrecognized textured pipeline falls back to TEXTURED.
        this.kind = this.texture == null ? WLElementKind.FLAT
                : pipeline == class_10799.field_59968 ? WLElementKind.PREMULTIPLIED
                : pipeline == class_10799.field_56820 ? WLElementKind.GRAYSCALE
                : WLElementKind.TEXTURED;

        this.scissor = GuiContext.rect(state.comp_4069());
        this.bounds = GuiContext.rect(state.comp_4274());
    }

    public class_11244 state() {
        return state;
    }

    @Override
    public WLElementKind kind() {
        return kind;
    }

    @Override
    @Nullable
    public WLTexture texture() {
        return texture;
    }

    @Override
    @Nullable
    public WLRect scissorArea() {
        return scissor;
    }

    @Override
    @Nullable
    public WLRect bounds() {
        return bounds;
    }

    @Override
    public void emit(WLVertexSink sink) {
        state.method_70917(new SinkConsumer(sink), 0f);
    }

    /**
     * class_4588 adapter: forwards position, color and UV to the sink; other attributes
     * are ignored.
     */
    private record SinkConsumer(WLVertexSink sink) implements class_4588 {
        @Override
        public class_4588 method_22912(float x, float y, float z) {
            // z is dropped because the sink only takes 2D positions.
            sink.vertex(x, y);
            return this;
        }

        public class_4588 method_1336(int r, int g, int b, int a) {
            // Packs the channels as ARGB, so r=255, g=0, b=0, a=128 gives 0x80FF0000. This only
            // holds if each channel is within 0-255.
            sink.color((a << 24) | (r << 16) | (g << 8) | b);
            return this;
        }

        @Override
        public class_4588 method_39415(int argb) {
            sink.color(argb);
            return this;
        }

        @Override
        public class_4588 method_22913(float u, float v) {
            sink.uv(u, v);
            return this;
        }

        /**
         * Ignored attributes still return this, so chained vertex calls keep going.
         */
        public class_4588 method_60796(int u, int v) {
            return this;
        }

        public class_4588 method_22921(int u, int v) {
            return this;
        }

        public class_4588 method_22914(float x, float y, float z) {
            return this;
        }
    }
}
