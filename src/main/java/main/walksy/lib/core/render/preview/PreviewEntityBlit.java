/*
 * Draws one item preview as a single quad through the premultiplied pipeline. Its texture is set
 * after construction; while none is set, emit writes nothing, and renderFrame skips zero-length
 * elements.
 */
package main.walksy.lib.core.render.preview;

import main.walksy.lib.core.render.element.WLElement;
import main.walksy.lib.core.render.element.WLElementKind;
import main.walksy.lib.core.render.element.WLRect;
import main.walksy.lib.core.render.element.WLVertexSink;
import main.walksy.lib.core.render.gpu.WLGpu;
import main.walksy.lib.core.render.gpu.WLTexture;

import org.jetbrains.annotations.Nullable;

/**
 * Draws an item preview's rendered texture over its GUI rectangle. The texture holds
 * premultiplied colour and arrives through {@link PreviewItems#capture}; until then nothing is drawn.
 */
public final class PreviewEntityBlit implements WLElement {
    /**
     * Corner positions in GUI pixels, plus an opacity from 0 to 1.
     */
    private final float x0, y0, x1, y1, alpha;
    @Nullable private final WLRect scissor;
    @Nullable private WLTexture texture;

    public PreviewEntityBlit(float x0, float y0, float x1, float y1, float alpha, @Nullable WLRect scissor) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
        this.alpha = alpha;
        this.scissor = scissor;
    }

    public void texture(WLTexture texture) {
        this.texture = texture;
    }

    @Override
    public WLElementKind kind() {
        return WLElementKind.PREMULTIPLIED;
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
    public WLRect bounds() {
        // Corners are rounded separately: x0 20.4 and x1 36.6 give left 20 and width 37 - 20 = 17.
        int left = Math.round(x0), top = Math.round(y0);
        return new WLRect(left, top, Math.round(x1) - left, Math.round(y1) - top);
    }

    @Override
    public void emit(WLVertexSink sink) {
        if (texture == null) return;
        int a = Math.round(alpha * 255);
        // Premultiplied opacity: every channel equals the alpha byte, so alpha 0.5 gives 128, that
        // is 0x80808080.
        int color = a << 24 | a << 16 | a << 8 | a;
        // Texture rows run bottom-up on such targets, so the top edge samples v = 1.
        float top = WLGpu.renderTargetsBottomUp() ? 1 : 0;
        // Corners go top-left, bottom-left, bottom-right, top-right, with u running from left to
        // right.
        vertex(sink, x0, y0, color, 0, top);
        vertex(sink, x0, y1, color, 0, 1 - top);
        vertex(sink, x1, y1, color, 1, 1 - top);
        vertex(sink, x1, y0, color, 1, top);
    }

    private static void vertex(WLVertexSink sink, float x, float y, int color, float u, float v) {
        sink.vertex(x, y);
        sink.color(color);
        sink.uv(u, v);
    }
}
