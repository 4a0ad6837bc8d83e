// Stand-in for Minecraft's SpecialGuiElementRenderState.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_11256 {
    int comp_4122();

    int comp_4123();

    int comp_4124();

    int comp_4125();

    float comp_4133();

    @Nullable
    class_8030 comp_4128();

    @Nullable
    class_8030 comp_4274();

    @Nullable
    static class_8030 method_71535(int x1, int y1, int x2, int y2, @Nullable class_8030 scissor) {
        class_8030 rect = new class_8030(x1, y1, x2 - x1, y2 - y1);
        return scissor == null ? rect : class_8030.intersection(scissor, rect);
    }
}
