// Stand-in for blaze3d's GpuTexture: label, usage, size, sampler state and a closed flag; no pixels.
package com.mojang.blaze3d.textures;

import com.mojang.blaze3d.systems.RenderSystem;

public class GpuTexture {
    public static final int USAGE_COPY_DST = 1;
    public static final int USAGE_TEXTURE_BINDING = 4;
    public static final int USAGE_RENDER_ATTACHMENT = 8;
    public final String label;
    public final int usage;
    private final int width;
    private final int height;
    public FilterMode minFilter = FilterMode.NEAREST;
    public FilterMode magFilter = FilterMode.LINEAR;
    public boolean useMipmaps = true;
    public AddressMode addressModeU = AddressMode.REPEAT;
    public AddressMode addressModeV = AddressMode.REPEAT;
    private boolean closed;

    public GpuTexture(String label, int usage, int width, int height) {
        this.label = label;
        this.usage = usage;
        this.width = width;
        this.height = height;
    }

    public void setTextureFilter(FilterMode filter, boolean mipmaps) {
        setTextureFilter(filter, filter, mipmaps);
    }

    public void setTextureFilter(FilterMode min, FilterMode mag, boolean mipmaps) {
        minFilter = min;
        magFilter = mag;
        useMipmaps = mipmaps;
    }

    public void setAddressMode(AddressMode mode) {
        setAddressMode(mode, mode);
    }

    public void setAddressMode(AddressMode u, AddressMode v) {
        addressModeU = u;
        addressModeV = v;
    }

    public int getWidth(int mip) {
        return width >> mip;
    }

    public int getHeight(int mip) {
        return height >> mip;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only flags and logs; the real texture also frees its GPU storage.
     */
    public void close() {
        closed = true;
        RenderSystem.getDevice().log.add("texture closed " + label);
    }
}
