/*
 * Hooks the game's GUI renderer twice per frame, in the same order as ExampleHost.frame.
 * PreviewItems.prepare may take over each class_11256 given to method_70888. After method_70890
 * returns, the frame's WLGraphics2D elements are drawn over the vanilla GUI.
 */
package main.walksy.lib.core.mixin;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import main.walksy.lib.core.render.WLGraphics2D;
import main.walksy.lib.core.render.preview.PreviewItems;

import net.minecraft.class_11228;
import net.minecraft.class_11246;
import net.minecraft.class_11256;
import net.minecraft.class_4597;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Joins the game's GUI renderer: item previews are rendered by their own renderers, and the
 * frame's submitted elements are drawn after the vanilla GUI.
 */
@Mixin(class_11228.class)
public abstract class GuiRendererMixin {
    /**
     * The renderer's own class_11246 and vertex consumers, passed to prepare just as ExampleHost
     * passes its own.
     */
    @Shadow @Final private class_11246 field_59914;
    @Shadow @Final private class_4597.class_4598 field_59917;

    @Inject(method = "method_70888", at = @At("HEAD"), cancellable = true)
    private void walksylib$prepare(class_11256 state, int windowScaleFactor, CallbackInfo ci) {
        // A true result cancels the vanilla method, so the element is not handled twice.
        if (PreviewItems.prepare(state, field_59914, field_59917, windowScaleFactor)) ci.cancel();
    }

    @Inject(method = "method_70890", at = @At("RETURN"))
    private void walksylib$render(GpuBufferSlice fog, CallbackInfo ci) {
        WLGraphics2D.renderFrame();
        // Closes the preview renderers that this frame did not submit, as GuiFrameTest shows.
        PreviewItems.clearUnused();
    }
}
