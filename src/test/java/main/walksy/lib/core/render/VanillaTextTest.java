package main.walksy.lib.core.render;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import main.walksy.lib.core.render.element.VanillaElement;
import main.walksy.lib.core.render.element.WLElement;
import main.walksy.lib.core.render.element.WLElementKind;
import main.walksy.lib.core.render.element.WLRect;
import main.walksy.lib.core.render.element.WLVertexSink;
import main.walksy.lib.core.render.texture.VanillaFont;

import net.minecraft.class_10799;
import net.minecraft.class_11231;
import net.minecraft.class_11244;
import net.minecraft.class_11246;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4588;
import net.minecraft.class_8030;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VanillaTextTest {
    @BeforeEach
    void client() {
        new class_310(854, 480, 2);
        WLGraphics2D.FRAME.clear();
    }

    static WLGraphics2D graphics() {
        return new WLGraphics2D(new GuiContext(new class_332(class_310.method_1551(), new class_11246())));
    }

    /** Each emitted call as text: "x,y" for a vertex, hex ARGB for a colour, "u/v" for uv. */
    static List<String> emitted(WLElement element) {
        List<String> out = new ArrayList<>();
        element.emit(new WLVertexSink() {
            public void vertex(float x, float y) {
                out.add(x + "," + y);
            }

            public void color(int argb) {
                out.add(Integer.toHexString(argb));
            }

            public void uv(float u, float v) {
                out.add(u + "/" + v);
            }
        });
        return out;
    }

    @Test
    void textBecomesShadowedGlyphsAndAnUnderline() {
        WLGraphics2D graphics = graphics();
        graphics.context().extractor().field_44659.method_49700(new class_8030(0, 0, 100, 50));
        graphics.pose().translate(10, 20);
        assertEquals(12, VanillaFont.width("A§nB"));
        VanillaFont.extract(graphics, "A§nB", 1, 2, 0xFF8040C0, true);

        List<WLElement> frame = WLGraphics2D.FRAME;
        assertEquals(3, frame.size());
        for (WLElement element : frame) {
            assertEquals(WLElementKind.TEXTURED, element.kind());
            assertEquals(new WLRect(0, 0, 100, 50), element.scissorArea());
            assertEquals("font atlas", element.texture().gpuTexture().label);
        }
        List<String> glyph = emitted(frame.get(0));
        assertEquals(24, glyph.size());
        // The shadow quad first, one pixel down and right in a quarter of the colour; 'A' is cell (1, 4).
        assertEquals(List.of("12.0,23.0", "ff201030", "0.0625/0.25"), glyph.subList(0, 3));
        assertEquals(List.of("11.0,22.0", "ff8040c0", "0.0625/0.25"), glyph.subList(12, 15));
        List<String> underline = emitted(frame.get(2));
        assertEquals(List.of("17.0,31.0", "17.0,32.0", "23.0,32.0", "23.0,31.0"),
                List.of(underline.get(0), underline.get(3), underline.get(6), underline.get(9)));
    }

    record State(RenderPipeline comp_4055, class_11231 comp_4056) implements class_11244 {
        public void method_70917(class_4588 vertices, float depth) {
            vertices.method_22912(1, 2, 3).method_1336(255, 0, 0, 128);
        }

        public class_8030 comp_4069() {
            return null;
        }

        public class_8030 comp_4274() {
            return new class_8030(1, 2, 3, 4);
        }
    }

    @Test
    void elementKindFollowsTextureAndPipeline() {
        class_11231 textured = class_11231.method_70900(
                class_310.method_1551().method_1531().method_4619(class_2960.method_60655("test", "b")).method_71659());
        VanillaElement flat = new VanillaElement(new State(class_10799.field_59968, new class_11231(null, null, null)));
        assertEquals(WLElementKind.FLAT, flat.kind());
        assertNull(flat.texture());
        assertEquals(WLElementKind.PREMULTIPLIED, new VanillaElement(new State(class_10799.field_59968, textured)).kind());
        assertEquals(WLElementKind.GRAYSCALE, new VanillaElement(new State(class_10799.field_56820, textured)).kind());
        assertEquals(WLElementKind.TEXTURED, new VanillaElement(new State(class_10799.GUI_TEXT, textured)).kind());
        assertEquals(new WLRect(1, 2, 3, 4), flat.bounds());
        assertNull(flat.scissorArea());
        assertEquals(List.of("1.0,2.0", "80ff0000"), emitted(flat));
    }
}
