package main.walksy.lib.core.render.element;

import main.walksy.lib.core.render.gpu.WLTexture;

import org.jetbrains.annotations.Nullable;

/** One GUI element for the frame: how it is drawn, what it samples, where it may draw and its vertices. */
public interface WLElement {
    WLElementKind kind();

    @Nullable
    WLTexture texture();

    @Nullable
    WLRect scissorArea();

    @Nullable
    WLRect bounds();

    void emit(WLVertexSink sink);
}
