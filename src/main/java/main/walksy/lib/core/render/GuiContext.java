/*
 * Holds the frame's vanilla class_332 and converts rectangles field by field between class_8030
 * and WLRect.
 */
package main.walksy.lib.core.render;

import main.walksy.lib.core.render.element.WLRect;

import net.minecraft.class_332;
import net.minecraft.class_8030;

import org.jetbrains.annotations.Nullable;

/** The frame's vanilla draw context, and the conversions between vanilla and mod rectangles. */
public record GuiContext(class_332 extractor) {

    @Nullable
    public static WLRect rect(@Nullable class_8030 rect) {
        // Null stays null in both directions, so a missing scissor stays missing.
        return rect == null ? null : new WLRect(rect.method_49620(), rect.method_49618(), rect.comp_1196(), rect.comp_1197());
    }

    @Nullable
    public static class_8030 screen(@Nullable WLRect rect) {
        return rect == null ? null : new class_8030(rect.x(), rect.y(), rect.width(), rect.height());
    }
}
