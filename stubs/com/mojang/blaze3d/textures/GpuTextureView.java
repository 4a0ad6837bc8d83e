// Stand-in for blaze3d's GpuTextureView over a whole texture.
package com.mojang.blaze3d.textures;

import com.mojang.blaze3d.systems.RenderSystem;

public class GpuTextureView {
    private final GpuTexture texture;
    public GpuTextureView(GpuTexture texture) {
        this.texture = texture;
    }

    public GpuTexture texture() {
        return texture;
    }

    public int getWidth(int mip) {
        return texture.getWidth(mip);
    }

    public int getHeight(int mip) {
        return texture.getHeight(mip);
    }

    /**
     * Only logs; the view is never marked closed.
     */
    public void close() {
        RenderSystem.getDevice().log.add("view closed " + texture.label);
    }
}
