package main.walksy.lib.core.render;

import java.util.ArrayList;
import java.util.List;

import main.walksy.lib.core.render.element.WLElement;
import main.walksy.lib.core.render.element.WLRect;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3x2fStack;

/** Draws into the frame's GUI: submitted elements are kept, in order, for the frame. */
public final class WLGraphics2D {
    /** One GUI frame at a time. */
    static final List<WLElement> FRAME = new ArrayList<>();

    private final GuiContext context;

    public WLGraphics2D(GuiContext context) {
        this.context = context;
    }

    public GuiContext context() {
        return context;
    }

    public Matrix3x2fStack pose() {
        return context.extractor().method_51448();
    }

    @Nullable
    public WLRect scissor() {
        return GuiContext.rect(context.extractor().field_44659.method_70863());
    }

    public void submit(WLElement element) {
        FRAME.add(element);
    }
}
