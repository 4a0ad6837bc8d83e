// Stand-in for Minecraft's SpecialGuiElementRenderer: renders a state into its own texture, then blits it.
package net.minecraft;

import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.textures.TextureFormat;

public abstract class class_11239<T extends class_11256> implements AutoCloseable {
    protected final class_4597.class_4598 field_59933;
    public GpuTextureView field_60572;
    private GpuTexture texture;

    protected class_11239(class_4597.class_4598 vertexConsumers) {
        this.field_59933 = vertexConsumers;
    }

    public abstract Class<T> method_70903();

    protected abstract void method_70905(T state, class_4587 matrices);

    protected abstract String method_70906();

    protected float method_70907(int height, int windowScaleFactor) {
        return height;
    }

    protected boolean method_72113(T state) {
        return false;
    }

    /**
     * Only logs; the real renderer adds a textured element for the view to the GUI state.
     */
    protected void method_72114(T state, class_11246 guiState) {
        RenderSystem.getDevice().log.add("blit " + field_60572.texture().label);
    }

    public void method_70913(T state, class_11246 guiState, int windowScaleFactor) {
        int width = (state.comp_4124() - state.comp_4122()) * windowScaleFactor;
        int height = (state.comp_4125() - state.comp_4123()) * windowScaleFactor;
        boolean sameSize = texture != null && texture.getWidth(0) == width && texture.getHeight(0) == height;
        if (!sameSize) {
            close();
            GpuDevice device = RenderSystem.getDevice();
            texture = device.createTexture(method_70906(), 12, TextureFormat.RGBA8, width, height, 1, 1);
            field_60572 = device.createTextureView(texture);
        } else if (method_72113(state)) {
            method_72114(state, guiState);
            return;
        }
        // Unlike the real renderer, this stub makes no depth texture, clears nothing and sets no
        // projection before drawing.
        RenderSystem.outputColorTextureOverride = field_60572;
        class_4587 matrices = new class_4587();
        matrices.method_22904(width / 2.0, method_70907(height, windowScaleFactor), 0);
        float scale = windowScaleFactor * state.comp_4133();
        matrices.method_22905(scale, scale, -scale);
        method_70905(state, matrices);
        field_59933.method_22993();
        RenderSystem.outputColorTextureOverride = null;
        method_72114(state, guiState);
    }

    @Override
    public void close() {
        if (texture != null) {
            texture.close();
            field_60572.close();
        }
    }
}
