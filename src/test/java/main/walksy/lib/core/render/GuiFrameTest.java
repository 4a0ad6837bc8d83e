/*
 * Runs whole GUI frames through ExampleHost.frame and checks the device calls logged by the stubs:
 * pipelines, samplers, scissors and indexed draws. emitted turns an element's vertex calls into
 * text, so single vertices can be compared without a GPU. Tests cover text, preview blits, reuse
 * and closing of preview renderers, and how vanilla elements map to kinds. FRAME is static and
 * shared, so a test that fills it directly must clear it itself.
 */
package main.walksy.lib.core.render;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderSystem;

import example.ExampleHost;

import java.util.ArrayList;
import java.util.List;

import main.walksy.lib.core.render.element.VanillaElement;
import main.walksy.lib.core.render.element.WLElement;
import main.walksy.lib.core.render.element.WLElementKind;
import main.walksy.lib.core.render.element.WLRect;
import main.walksy.lib.core.render.element.WLVertexSink;
import main.walksy.lib.core.render.preview.PreviewItems;
import main.walksy.lib.core.render.texture.VanillaFont;

import net.minecraft.class_10799;
import net.minecraft.class_11231;
import net.minecraft.class_11244;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.class_8030;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GuiFrameTest {
    /**
     * The stub device's shared call log; each test reads its own calls from here.
     */
    private final List<String> log = RenderSystem.getDevice().log;

    @BeforeEach
    void client() {
        new class_310(854, 480, 2);
        ExampleHost.frame(graphics -> { });
        // The empty frame first flushes any elements and previews left over; clearing the log then
        // hides setup calls.
        log.clear();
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

    private List<String> drawn() {
        // Buffer creation and pipeline precompiling appear only the first time they happen, so
        // dropping them keeps the expected list independent of test order.
        return log.stream().filter(line -> !line.startsWith("buffer created") && !line.startsWith("pipeline precompiled")).toList();
    }

    private static boolean submit(WLGraphics2D graphics, String id, float x, float size) {
        // y is fixed at 20 and alpha at 0.5; returns what PreviewItems.submit returns.
        return PreviewItems.submit(graphics, id, new class_1799(id, 1), x, 20, size, 0.5f);
    }

    @Test
    void frameDrawsTextAndCapturedPreviewsWithThePipelineOfTheirKind() {
        List<WLElement> blit = new ArrayList<>();
        ExampleHost.frame(graphics -> {
            // Scissor 5, 10, 100, 50 at scale 2 on a 480-high bottom-up target becomes "scissor on
            // 10 360 200 100".
            graphics.context().extractor().field_44659.method_49700(new class_8030(5, 10, 100, 50));
            VanillaFont.extract(graphics, "A§nB", 0, 0, 0xFFFFFFFF, false);
            assertTrue(submit(graphics, "minecraft:apple", 20, 16));
            // With no shadow, "A§nB" submits three elements (A, B, underline), so the apple blit
            // is index 3. It is kept here because renderFrame clears FRAME.
            blit.add(WLGraphics2D.FRAME.get(3));
            // Outside the scissor: the game drops its state, so its blit gets no texture.
            assertTrue(submit(graphics, "minecraft:stone", 300, 16));
        });
        List<String> glyph = List.of("pipeline set walksylib:pipeline/gui_textured", "sampler bound Sampler0 font atlas",
                "scissor on 10 360 200 100");
        // The font atlas and preview texture are made, and the apple drawn, before renderFrame.
        // Sixteen vertices of 24 bytes give the 384-byte upload before the pass opens.
        List<String> expected = new ArrayList<>(List.of("texture created font atlas 128x128", "view created font atlas",
                "texture created walksylib preview item 32x32",
                "view created walksylib preview item", "item drawn minecraft:apple into walksylib preview item",
                "buffer written walksylib gui 384", "pass opened walksylib gui on main", "uniform bound DynamicTransforms"));
        // Each text element sets pipeline, sampler and scissor again; base vertices 0, 4, 8, and 6
        // indices per quad.
        for (int vertex = 0; vertex < 12; vertex += 4) {
            expected.addAll(glyph);
            expected.add("drawIndexed " + vertex + " 0 6 1");
        }
        // Only the apple blit draws, at base vertex 12; the stone blit emitted nothing.
        expected.addAll(List.of("pipeline set walksylib:pipeline/gui_premultiplied", "sampler bound Sampler0 walksylib preview item",
                "scissor on 10 360 200 100", "drawIndexed 12 0 6 1", "pass closed walksylib gui"));
        assertEquals(expected, drawn());
        assertTrue(WLGraphics2D.FRAME.isEmpty());
        // Premultiplied white at half alpha; v runs bottom-up.
        assertEquals(List.of("20.0,20.0", "80808080", "0.0/1.0"), emitted(blit.get(0)).subList(0, 3));
    }

    @Test
    void previewRenderersAreReusedRedrawnOrClosed() {
        // The log is cleared at the start of each frame, so the checks below see only the second
        // frame.
        for (int frame = 0; frame < 2; frame++) {
            log.clear();
            ExampleHost.frame(graphics -> {
                submit(graphics, "minecraft:apple", 0, 16);
                submit(graphics, "minecraft:clock", 0, 16);
            });
        }
        // In the second frame no texture is created and the apple is not redrawn; only the clock
        // is drawn again.
        assertEquals(List.of("item drawn minecraft:clock into walksylib preview item"),
                log.stream().filter(line -> line.startsWith("item") || line.startsWith("texture")).toList());
        assertEquals(2, log.stream().filter(line -> line.startsWith("sampler bound Sampler0 walksylib")).count());
        log.clear();
        // A frame without the apple closes exactly its texture and view.
        ExampleHost.frame(graphics -> submit(graphics, "minecraft:clock", 0, 16));
        assertEquals(List.of("texture closed walksylib preview item", "view closed walksylib preview item"),
                log.stream().filter(line -> line.contains("closed walksylib preview")).toList());
        log.clear();
        ExampleHost.frame(graphics -> {
            graphics.context().extractor().field_44659.method_49700(new class_8030(0, 0, 1, 1));
            // submit returns true for stone even outside a 1x1 scissor, and false for air and for
            // size 0.2.
            assertTrue(submit(graphics, "minecraft:stone", 300, 16));
            assertFalse(submit(graphics, "minecraft:air", 0, 16));
            assertFalse(submit(graphics, "minecraft:apple", 0, 0.2f));
        });
        // Only an uncaptured blit: no pass opens.
        assertFalse(log.contains("pass opened walksylib gui on main"));
    }

    @Test
    void textBecomesShadowedGlyphsAndAnUnderline() {
        // Uses a graphics object built outside ExampleHost, so nothing is rendered and FRAME can
        // be inspected directly.
        WLGraphics2D graphics = new WLGraphics2D(new GuiContext(new net.minecraft.class_332(class_310.method_1551(), null)));
        VanillaFont.extract(graphics, "", 0, 0, 0xFFFFFFFF, false);
        // Empty text and zero alpha submit nothing.
        VanillaFont.extract(graphics, "Hi", 0, 0, 0x00FFFFFF, false);
        assertTrue(WLGraphics2D.FRAME.isEmpty());
        graphics.pose().translate(10, 20);
        // 'A' advances 6 and §n adds no width, so the underline under 'B' spans x 17 to 23.
        assertEquals(12, VanillaFont.width("A§nB"));
        VanillaFont.extract(graphics, "A§nB", 1, 2, 0xFF8040C0, true);

        List<String> glyph = emitted(WLGraphics2D.FRAME.get(0));
        assertEquals(24, glyph.size());
        // The shadow quad first, one pixel down and right in a quarter of the colour; 'A' is cell (1, 4).
        assertEquals(List.of("12.0,23.0", "ff201030", "0.0625/0.25"), glyph.subList(0, 3));
        // The main quad begins after the shadow's 4 vertices of 3 calls each, at 10 + 1, 20 + 2.
        assertEquals(List.of("11.0,22.0", "ff8040c0", "0.0625/0.25"), glyph.subList(12, 15));
        List<String> underline = emitted(WLGraphics2D.FRAME.get(2));
        // The underline sits at y 22 + 9 = 31 and is one pixel thick.
        assertEquals(List.of("17.0,31.0", "17.0,32.0", "23.0,32.0", "23.0,31.0"),
                List.of(underline.get(0), underline.get(3), underline.get(6), underline.get(9)));
        // Clears FRAME so the next test's setup frame does not draw these elements.
        WLGraphics2D.FRAME.clear();
    }

    /**
     * A minimal vanilla element: one vertex at 1, 2, 3 in RGBA 255, 0, 0, 128, with bounds 1, 2,
     * 3, 4 and no scissor.
     */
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
        // A texture-backed class_11231; the element kind depends on whether one is present and on
        // the pipeline.
        class_11231 textured = class_11231.method_70900(
                class_310.method_1551().method_1531().method_4619(class_2960.method_60655("test", "b")).method_71659());
        VanillaElement flat = new VanillaElement(new State(class_10799.field_59968, new class_11231(null, null, null)));
        assertEquals(WLElementKind.FLAT, flat.kind());
        assertEquals(WLElementKind.PREMULTIPLIED, new VanillaElement(new State(class_10799.field_59968, textured)).kind());
        assertEquals(WLElementKind.GRAYSCALE, new VanillaElement(new State(class_10799.field_56820, textured)).kind());
        assertEquals(WLElementKind.TEXTURED, new VanillaElement(new State(class_10799.GUI_TEXT, textured)).kind());
        assertEquals(new WLRect(1, 2, 3, 4), flat.bounds());
        // Only x and y are kept, the RGBA becomes ARGB 80ff0000, and no uv call is made.
        assertEquals(List.of("1.0,2.0", "80ff0000"), emitted(flat));
    }
}
