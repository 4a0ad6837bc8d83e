// Stand-in for Minecraft's GlyphEffectGuiElementRenderState: one quad for its rectangle.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3x2f;

public record class_11470(Matrix3x2f pose, class_382 whiteGlyph, class_382.class_328 effect, @Nullable class_8030 comp_4069) implements class_11244 {
    @Override
    public void method_70917(class_4588 vertices, float depth) {
        whiteGlyph.quad(vertices, pose, effect.minX(), effect.minY(), effect.maxX() - effect.minX(), effect.maxY() - effect.minY(), effect.color(), depth);
    }

    @Override
    public RenderPipeline comp_4055() {
        return class_10799.GUI_TEXT;
    }

    @Override
    public class_11231 comp_4056() {
        return class_11231.method_70900(whiteGlyph.atlas);
    }

    @Override
    public class_8030 comp_4274() {
        return null;
    }
}
