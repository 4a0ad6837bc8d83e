// Stand-in for Minecraft's TextRenderer: every char 6 px wide, "§n" starts an underline.
package net.minecraft;

import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.textures.TextureFormat;

public class class_327 {
    private GpuTextureView atlas;

    public int method_1727(String text) {
        // Fixed 6 per char and only "§n" stripped; the real renderer uses glyph advances and skips
        // all formatting codes.
        return 6 * text.replace("§n", "").length();
    }

    public class_11465 method_71796(String text, float x, float y, int color, boolean shadow, int backgroundColor) {
        if (atlas == null) {
            GpuDevice device = RenderSystem.getDevice();
            atlas = device.createTextureView(device.createTexture("font atlas", 5, TextureFormat.RGBA8, 128, 128, 1, 1));
        }
        int shadowColor = shadow ? color & 0xFF000000 | color >> 2 & 0x3F3F3F : 0;
        return drawer -> {
            float cx = x;
            Float underline = null;
            for (int i = 0; i < text.length(); i++) {
                if (text.startsWith("§n", i)) {
                    underline = cx;
                    i++;
                } else {
                    drawer.method_71797(new class_382.class_10364(cx, y, color, shadowColor, new class_382(atlas, text.charAt(i))));
                    cx += 6;
                }
            }
            if (underline != null) drawer.method_71798(new class_382(atlas, ' '), new class_382.class_328(underline, y + 9, cx, y + 10, 0, color));
        };
    }

    public interface class_11465 {
        void method_71801(class_11464 drawer);
    }

    public interface class_11464 {
        void method_71797(class_382.class_10364 glyph);

        void method_71798(class_382 whiteGlyph, class_382.class_328 effect);
    }
}
