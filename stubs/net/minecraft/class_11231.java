// Stand-in for Minecraft's TextureSetup.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTextureView;

import org.jetbrains.annotations.Nullable;

public record class_11231(@Nullable GpuTextureView comp_4052, @Nullable GpuTextureView comp_4053, @Nullable GpuTextureView comp_4054) {
    public static class_11231 method_70900(GpuTextureView texture) {
        return new class_11231(texture, null, null);
    }
}
