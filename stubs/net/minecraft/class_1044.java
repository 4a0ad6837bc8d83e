// Stand-in for Minecraft's AbstractTexture.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTextureView;

/**
 * Returns the view given at construction.
 */
public class class_1044 {
    private final GpuTextureView view;

    public class_1044(GpuTextureView view) {
        this.view = view;
    }

    public GpuTextureView method_71659() {
        return view;
    }
}
