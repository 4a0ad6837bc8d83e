// Stand-in for Minecraft's GlyphGuiElementRenderState: one glyph quad, after its shadow quad when it has one.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3x2f;

public record class_11243(Matrix3x2f pose, class_382.class_10364 glyph, @Nullable class_8030 comp_4069) implements class_11244 {
    @Override
    public void method_70917(class_4588 vertices, float depth) {
        // Quads are a fixed 6 by 9; real glyphs are sized by their own metrics.
        if (glyph.shadowColor() != 0) glyph.glyph().quad(vertices, pose, glyph.x() + 1, glyph.y() + 1, 6, 9, glyph.shadowColor(), depth);
        glyph.glyph().quad(vertices, pose, glyph.x(), glyph.y(), 6, 9, glyph.color(), depth);
    }

    @Override
    public RenderPipeline comp_4055() {
        return class_10799.GUI_TEXT;
    }

    @Override
    public class_11231 comp_4056() {
        return class_11231.method_70900(glyph.glyph().atlas);
    }

    @Override
    public class_8030 comp_4274() {
        return null;
    }
}
