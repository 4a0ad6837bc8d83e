// Stand-in for Minecraft's BakedGlyph: the font atlas view and one char's cell of it (16 by 16 cells).
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTextureView;

import org.joml.Matrix3x2f;
import org.joml.Vector2f;

public class class_382 {
    final GpuTextureView atlas;
    private final float u0, v0;

    /**
     * UVs follow the char code in a 16 by 16 grid; the real glyph uses its place in the atlas.
     */
    public class_382(GpuTextureView atlas, char c) {
        this.atlas = atlas;
        this.u0 = c % 16 / 16f;
        this.v0 = c / 16 % 16 / 16f;
    }

    void quad(class_4588 out, Matrix3x2f pose, float x, float y, float w, float h, int color, float depth) {
        vertex(out, pose, x, y, color, u0, v0, depth);
        vertex(out, pose, x, y + h, color, u0, v0 + 1 / 16f, depth);
        vertex(out, pose, x + w, y + h, color, u0 + 1 / 16f, v0 + 1 / 16f, depth);
        vertex(out, pose, x + w, y, color, u0 + 1 / 16f, v0, depth);
    }

    private static void vertex(class_4588 out, Matrix3x2f pose, float x, float y, int color, float u, float v, float depth) {
        Vector2f p = pose.transformPosition(x, y, new Vector2f());
        out.method_22912(p.x, p.y, depth).method_39415(color).method_22913(u, v).method_22921(240, 240);
    }

    public record class_10364(float x, float y, int color, int shadowColor, class_382 glyph) {
    }

    public record class_328(float minX, float minY, float maxX, float maxY, float zIndex, int color) {
    }
}
