package main.walksy.lib.core.render.texture;

import main.walksy.lib.core.render.GuiContext;
import main.walksy.lib.core.render.WLGraphics2D;
import main.walksy.lib.core.render.element.VanillaElement;

import net.minecraft.class_11243;
import net.minecraft.class_11470;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_382;
import net.minecraft.class_8030;

import org.joml.Matrix3x2f;

/**
 * Stateless access to Minecraft's GUI font ({@link class_327}). Text is prepared by the
 * vanilla font and each glyph and effect is submitted as a {@link VanillaElement}
 * using the current graphics transform and scissor.
 */
public final class VanillaFont {

    private VanillaFont() {
    }

    /** GUI-pixel width of {@code text}; {@code 0} when no client is live or text is null. */
    public static int width(String text) {
        class_327 font = font();
        // Null text and no live client both report 0 width.
        return font == null || text == null ? 0 : font.method_1727(text);
    }

    /**
     * Draws {@code text} at {@code (x, y)} in GUI pixels.
     * No-op off-client, for empty text, or for a fully transparent {@code color}.
     */
    public static void extract(WLGraphics2D graphics, String text, float x, float y, int color, boolean shadow) {
        class_327 font = font();
        // Unsigned shift reads the alpha byte as 0 to 255; 0x00FFFFFF gives 0 and draws nothing,
        // while 0xFF000000 gives 255.
        if (font == null || text == null || text.isEmpty() || (color >>> 24) == 0) {
            return;
        }
        // Copied once, so every glyph and effect uses the transform in effect at this call even if
        // graphics.pose() changes later.
        Matrix3x2f pose = new Matrix3x2f(graphics.pose());
        // Converted once and shared by all submitted elements.
        class_8030 scissor = GuiContext.screen(graphics.scissor());
        font.method_71796(text, x, y, color, shadow, 0)
                .method_71801(new class_327.class_11464() {
                    @Override
                    public void method_71797(class_382.class_10364 glyph) {
                        graphics.submit(new VanillaElement(
                                new class_11243(pose, glyph, scissor)));
                    }

                    @Override
                    public void method_71798(class_382 glyph, class_382.class_328 effect) {
                        graphics.submit(new VanillaElement(
                                new class_11470(pose, glyph, effect, scissor)));
                    }
                });
    }

    private static class_327 font() {
        class_310 client = class_310.method_1551();
        // A null client yields a null font, which width and extract treat as nothing to do.
        return client == null ? null : client.field_1772;
    }
}
