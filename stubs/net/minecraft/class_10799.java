// Stand-in for Minecraft's RenderPipelines: the two GUI pipelines the mod compares with, and the GUI text one.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {
    public static final RenderPipeline field_59968 = textured("gui_textured_premultiplied_alpha");
    public static final RenderPipeline field_56820 = textured("rendertype_text_intensity");
    public static final RenderPipeline GUI_TEXT = textured("gui_text");

    private static RenderPipeline textured(String name) {
        return RenderPipeline.builder().withLocation(class_2960.method_60655("minecraft", "pipeline/" + name))
                .withSampler("Sampler0").build();
    }
}
