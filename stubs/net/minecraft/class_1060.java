// Stand-in for Minecraft's TextureManager: one 16 x 16 texture per identifier, made on first request.
package net.minecraft;

import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.TextureFormat;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    /**
     * Makes a blank 16 by 16 texture rather than loading one.
     */
    public class_1044 method_4619(class_2960 id) {
        return textures.computeIfAbsent(id, key -> {
            GpuDevice device = RenderSystem.getDevice();
            return new class_1044(device.createTextureView(device.createTexture(key.toString(), 5, TextureFormat.RGBA8, 16, 16, 1, 1)));
        });
    }
}
