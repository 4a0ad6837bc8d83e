// Stand-in for Minecraft's ItemRenderState: filled by class_10442, logs its draw into the current output texture.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_10444 {
    Object modelKey;
    boolean animated;
    boolean sideLit;

    public boolean method_70948() {
        return animated;
    }

    public Object method_70949() {
        return modelKey;
    }

    public boolean method_65608() {
        return sideLit;
    }

    public void method_65604(class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        String target = RenderSystem.outputColorTextureOverride == null ? "screen" : RenderSystem.outputColorTextureOverride.texture().label;
        RenderSystem.getDevice().log.add("item drawn " + modelKey + " into " + target);
    }
}
