// Stand-in for Minecraft's Framebuffer: a colour texture made by the device.
package net.minecraft;

import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.textures.TextureFormat;

public class class_276 {
    public int field_1482;
    public int field_1481;
    private final GpuTexture color;
    private final GpuTextureView view;

    public class_276(String label, int width, int height) {
        GpuDevice device = RenderSystem.getDevice();
        this.field_1482 = width;
        this.field_1481 = height;
        // Only a colour texture; the real framebuffer can also hold a depth texture.
        this.color = device.createTexture(label, 15, TextureFormat.RGBA8, width, height, 1, 1);
        this.view = device.createTextureView(color);
    }

    public GpuTexture method_30277() {
        return color;
    }

    public GpuTextureView method_71639() {
        return view;
    }
}
