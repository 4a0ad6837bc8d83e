package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import org.jetbrains.annotations.Nullable;

/**
 * A texture handle usable as a pass color target and/or a sampler source. {@link #wrap}
 * borrows an existing view; {@link WLGpu#colorTexture} creates an owned one that
 * {@link #close()} releases. Equality is view identity + filter.
 */
public final class WLTexture implements AutoCloseable {
    private final GpuTexture texture;
    private final GpuTextureView view;
    @Nullable private final WLFilter filter;
    private final boolean owned;

    public WLTexture(GpuTexture texture, GpuTextureView view, @Nullable WLFilter filter, boolean owned) {
        this.texture = texture;
        this.view = view;
        this.filter = filter;
        this.owned = owned;
    }

    /** Borrows a view (and its underlying texture) without taking ownership. */
    public static WLTexture wrap(GpuTextureView view) {
        return new WLTexture(view.texture(), view, null, false);
    }

    public int width() {
        // Reports mip level 0.
        return view.getWidth(0);
    }

    public int height() {
        return view.getHeight(0);
    }

    public GpuTexture gpuTexture() {
        return texture;
    }

    public GpuTextureView view() {
        return view;
    }

    @Nullable
    public WLFilter filter() {
        return filter;
    }

    @Override
    public void close() {
        // Borrowed handles do nothing on close; only textures created as owned release their view
        // and texture.
        if (owned) {
            view.close();
            texture.close();
        }
    }

    @Override
    public boolean equals(Object other) {
        // Compares the view by reference and ignores ownership, so an owned and a borrowed wrapper
        // over one view are equal when their filters match.
        return other instanceof WLTexture that && view == that.view && filter == that.filter;
    }

    @Override
    public int hashCode() {
        // Ordinals are shifted by one so that null and the first filter hash differently,
        // consistent with equals.
        return 31 * System.identityHashCode(view) + (filter == null ? 0 : filter.ordinal() + 1);
    }
}
