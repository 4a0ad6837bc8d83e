// Stand-in for Minecraft's ScreenRect (left, top, width, height in GUI pixels).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public record class_8030(int method_49620, int method_49618, int comp_1196, int comp_1197) {
    @Nullable
    static class_8030 intersection(class_8030 a, class_8030 b) {
        int x0 = Math.max(a.method_49620, b.method_49620), y0 = Math.max(a.method_49618, b.method_49618);
        int x1 = Math.min(a.method_49620 + a.comp_1196, b.method_49620 + b.comp_1196);
        int y1 = Math.min(a.method_49618 + a.comp_1197, b.method_49618 + b.comp_1197);
        return x1 > x0 && y1 > y0 ? new class_8030(x0, y0, x1 - x0, y1 - y0) : null;
    }
}
