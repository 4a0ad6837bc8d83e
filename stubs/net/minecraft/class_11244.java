// Stand-in for Minecraft's GUI element render state.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import org.jetbrains.annotations.Nullable;

public interface class_11244 {
    void method_70917(class_4588 vertices, float depth);

    RenderPipeline comp_4055();

    class_11231 comp_4056();

    @Nullable
    class_8030 comp_4069();

    @Nullable
    class_8030 comp_4274();
}
