// Stand-in for blaze3d's RenderSystem: one stand-in device, its dynamic uniforms and sequential index buffer.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_11282;

public final class RenderSystem {
    public static GpuTextureView outputColorTextureOverride;
    private static GpuDevice device;
    private static final class_11282 DYNAMIC_UNIFORMS = new class_11282();
    private static final class_5590 SEQUENTIAL = new class_5590();
    private static final Map<String, GpuBuffer> DEFAULT_UNIFORMS = new HashMap<>();

    private RenderSystem() {
    }

    /**
     * Creates the device lazily; the real one throws if called before the device is initialized.
     */
    public static synchronized GpuDevice getDevice() {
        if (device == null) device = new GpuDevice();
        return device;
    }

    public static class_11282 getDynamicUniforms() {
        return DYNAMIC_UNIFORMS;
    }

    /**
     * Ignores mode and returns one shared quad-pattern buffer; the real one keeps a buffer per
     * draw mode.
     */
    public static class_5590 getSequentialBuffer(VertexFormat.class_5596 mode) {
        return SEQUENTIAL;
    }

    public static void bindDefaultUniforms(RenderPass pass) {
        for (String name : new String[] {"Projection", "Fog", "Globals", "Lighting"}) {
            pass.setUniform(name, DEFAULT_UNIFORMS.computeIfAbsent(name, n -> getDevice().createBuffer(() -> n, 136, 64)));
        }
    }

    public static final class class_5590 {
        private GpuBuffer buffer;

        public GpuBuffer method_68274(int indexCount) {
            if (buffer == null || buffer.size < indexCount * 4) {
                buffer = getDevice().createBuffer(() -> "sequential indices", 72, indexCount * 4);
                for (int i = 0; i < indexCount; i++) buffer.bytes.putInt(i * 4, i / 6 * 4 + new int[] {0, 1, 2, 2, 3, 0}[i % 6]);
            }
            return buffer;
        }

        public VertexFormat.class_5595 method_31924() {
            return VertexFormat.class_5595.field_27373;
        }
    }
}
