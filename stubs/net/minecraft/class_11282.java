// Stand-in for Minecraft's DynamicUniforms: writes the transform block into a uniform buffer.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

public class class_11282 {
    public GpuBufferSlice method_71106(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset, Matrix4fc textureMatrix, float lineWidth) {
        ByteBuffer block = ByteBuffer.allocateDirect(164).order(ByteOrder.nativeOrder());
        modelView.get(0, block);
        colorModulator.get(64, block);
        modelOffset.get(80, block);
        textureMatrix.get(96, block);
        block.putFloat(160, lineWidth);
        // A new buffer per call; the real class slices shared storage instead.
        return RenderSystem.getDevice().createBuffer(() -> "dynamic transforms", 128, block).slice();
    }
}
