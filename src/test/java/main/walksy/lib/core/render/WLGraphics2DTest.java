package main.walksy.lib.core.render;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import main.walksy.lib.core.render.gpu.WLGpu;
import main.walksy.lib.core.render.preview.PreviewEntityBlit;
import main.walksy.lib.core.render.texture.VanillaFont;

import net.minecraft.class_310;
import net.minecraft.class_8030;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WLGraphics2DTest {
    private final List<String> log = RenderSystem.getDevice().log;

    @BeforeEach
    void client() {
        new class_310(854, 480, 2);
        log.clear();
    }

    private List<String> drawn() {
        WLGraphics2D.renderFrame();
        return log.stream().filter(line -> !line.startsWith("buffer created") && !line.startsWith("pipeline precompiled")).toList();
    }

    @Test
    void frameDrawsEachElementWithThePipelineOfItsKind() {
        WLGraphics2D graphics = VanillaTextTest.graphics();
        graphics.context().extractor().field_44659.method_49700(new class_8030(5, 10, 100, 50));
        VanillaFont.extract(graphics, "A§nB", 0, 0, 0xFFFFFFFF, false);
        PreviewEntityBlit blit = new PreviewEntityBlit(0, 0, 16, 16, 0.5f, null);
        blit.texture(WLGpu.colorTexture("preview", 32, 32));
        graphics.submit(blit);
        graphics.submit(new PreviewEntityBlit(0, 0, 16, 16, 1, null));
        // Premultiplied white at half alpha; v runs bottom-up.
        assertEquals(List.of("0.0,0.0", "80808080", "0.0/1.0"), VanillaTextTest.emitted(blit).subList(0, 3));
        log.clear();

        List<String> glyph = List.of("pipeline set walksylib:pipeline/gui_textured", "sampler bound Sampler0 font atlas",
                "scissor on 10 360 200 100");
        List<String> expected = new ArrayList<>(List.of("buffer written walksylib gui 384", "pass opened walksylib gui on main",
                "uniform bound DynamicTransforms"));
        for (int vertex = 0; vertex < 12; vertex += 4) {
            expected.addAll(glyph);
            expected.add("drawIndexed " + vertex + " 0 6 1");
        }
        expected.addAll(List.of("pipeline set walksylib:pipeline/gui_premultiplied", "sampler bound Sampler0 preview",
                "scissor off", "drawIndexed 12 0 6 1", "pass closed walksylib gui"));
        assertEquals(expected, drawn());
        log.clear();
        assertEquals(List.of(), drawn());
    }

    @Test
    void invisibleTextDrawsNothing() {
        WLGraphics2D graphics = VanillaTextTest.graphics();
        VanillaFont.extract(graphics, "", 0, 0, 0xFFFFFFFF, false);
        VanillaFont.extract(graphics, "Hi", 0, 0, 0x00FFFFFF, false);
        assertEquals(List.of(), drawn());
    }
}
