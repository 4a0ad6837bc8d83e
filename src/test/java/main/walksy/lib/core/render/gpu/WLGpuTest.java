/*
 * Checks WLGpu against the logging stub device. Pipelines are built once per name, with shaders
 * under walksylib and the blend mapped from WLBlend. Textures wrapped from an owned one do not
 * close its device texture. Clear and copy calls are logged, and a pass restores texture sampling
 * state and turns byte ranges into indexed quad draws. Each test starts from a new 854x480 client
 * and an empty log.
 */
package main.walksy.lib.core.render.gpu;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.util.List;

import net.minecraft.class_290;
import net.minecraft.class_310;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WLGpuTest {
    private final List<String> log = RenderSystem.getDevice().log;

    @BeforeEach
    void client() {
        new class_310(854, 480, 2);
        log.clear();
    }

    @Test
    void pipelineIsBuiltOncePerNameFromItsSpec() {
        WLPipelineSpec spec = new WLPipelineSpec("test_blit", "core/gui", "core/gui_textured",
                List.of("DynamicTransforms"), List.of("Sampler0"), WLVertexFormat.POSITION_TEX_COLOR, WLBlend.PREMULTIPLIED);
        RenderPipeline built = WLGpu.pipeline(spec).pipeline();
        assertSame(built, WLGpu.pipeline(new WLPipelineSpec("test_blit", "a", "b", List.of(), List.of(),
                WLVertexFormat.POSITION, WLBlend.OPAQUE)).pipeline());
        assertEquals(List.of("pipeline precompiled walksylib:pipeline/test_blit"), log);
        assertEquals("walksylib:core/gui", built.vertexShader.toString());
        assertEquals("walksylib:core/gui_textured", built.fragmentShader.toString());
        assertEquals(List.of("DynamicTransforms"), built.uniforms);
        assertEquals(List.of("Sampler0"), built.samplers);
        // POSITION_TEX_COLOR maps to class_290.field_1575 with mode field_27382.
        assertSame(class_290.field_1575, built.format);
        assertSame(VertexFormat.class_5596.field_27382, built.mode);
        assertSame(BlendFunction.TRANSLUCENT_PREMULTIPLIED_ALPHA, built.blend);
        assertFalse(built.depthWrite);
        // OPAQUE yields a null blend.
        assertNull(WLGpu.pipeline(new WLPipelineSpec("test_opaque", "a", "b", List.of(), List.of(),
                WLVertexFormat.POSITION, WLBlend.OPAQUE)).pipeline().blend);
    }

    @Test
    void ownedTexturesCloseBorrowedOnesDoNot() {
        WLTexture owned = WLGpu.colorTexture("owned", 8, 4);
        // withFilter gives a distinct WLTexture; closing it, or a wrap of the same view, leaves
        // the device texture open.
        WLTexture linear = WLGpu.withFilter(owned, WLFilter.LINEAR);
        assertEquals(WLFilter.LINEAR, linear.filter());
        assertNotEquals(owned, linear);
        linear.close();
        WLTexture.wrap(owned.view()).close();
        assertFalse(owned.gpuTexture().isClosed());
        owned.close();
        assertTrue(owned.gpuTexture().isClosed());
    }

    @Test
    void clearAndCopyMainTo() {
        WLTexture copy = WLGpu.colorTexture("copy", 854, 480);
        WLGpu.clear(copy);
        // The copy uses the main target's 854x480 size.
        WLGpu.copyMainTo(copy);
        assertEquals(List.of("texture created copy 854x480", "view created copy", "texture cleared copy",
                "texture copied main -> copy 854x480"), log);
    }

    @Test
    void passRestoresFiltersInReverseAndDrawsQuads() {
        WLPipeline pipeline = WLGpu.pipeline(new WLPipelineSpec("test_pass", "core/gui", "core/gui_textured",
                List.of("DynamicTransforms"), List.of("Sampler0"), WLVertexFormat.POSITION_TEX_COLOR, WLBlend.TRANSLUCENT));
        WLTexture texture = WLGpu.texture(net.minecraft.class_2960.method_60655("test", "a"));
        GpuTexture gpu = texture.gpuTexture();
        WLVertexBuffer vertices = WLGpu.vertexBuffer("quads");
        // Twelve zeroed 24-byte vertices.
        vertices.upload(ByteBuffer.allocate(24 * 12));
        try (WLPass pass = WLGpu.pass(() -> "test", WLGpu.mainTarget())) {
            pass.pipeline(pipeline).transforms(WLGpu.transform(new Matrix4f()));
            pass.texture("Sampler0", WLGpu.withFilter(texture, WLFilter.LINEAR), null);
            pass.texture("Sampler0", texture, WLFilter.NEAREST);
            assertEquals(FilterMode.NEAREST, gpu.magFilter);
            assertEquals(AddressMode.CLAMP_TO_EDGE, gpu.addressModeV);
            log.clear();
            // Byte 96 is vertex 4, and 192 bytes are 8 vertices, two quads, 12 indices, giving
            // "drawIndexed 4 0 12 1".
            pass.drawQuads(vertices, 96, 192, 8);
            pass.drawQuads(vertices, 0, 0, 0);
            pass.drawFullscreenQuad();
        }
        // Three draw calls produce only two logged draws.
        assertEquals(List.of("drawIndexed 4 0 12 1", "drawIndexed 0 0 6 1", "pass closed test"),
                log.stream().filter(line -> !line.startsWith("buffer created")).toList());
        assertEquals(FilterMode.NEAREST, gpu.minFilter);
        assertEquals(FilterMode.LINEAR, gpu.magFilter);
        assertTrue(gpu.useMipmaps);
        assertEquals(AddressMode.REPEAT, gpu.addressModeU);
    }
}
