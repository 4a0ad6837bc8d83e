package main.walksy.lib.core.render.preview;

import main.walksy.lib.core.render.gpu.WLTexture;

import net.minecraft.class_11239;
import net.minecraft.class_11246;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

/**
 * Per-instance {@link class_11239} that renders one item preview's {@code class_10444}.
 * <p>
 * {@link #method_70907(int,int)} shifts the origin by {@code height / 2}, and
 * {@link #method_70905} flips the Y and Z axes before rendering the item.
 * The previously rendered model is remembered so an unchanged, non-animated item
 * can reuse the existing texture.
 */
public final class PreviewItemRenderer extends class_11239<PreviewItemRenderState> {

    // Full-bright packed light, so the item isn't dark regardless of day/night.
    private static final int FULL_BRIGHT = (15 << 20) | (15 << 4);

    /**
     * Set by markUsed and cleared by PreviewItems.clearUnused; a renderer still false when that
     * runs is closed and dropped.
     */
    private boolean usedOnThisFrame;
    /** Model identity of the last rendered item; compared in {@link #method_72113}. */
    private Object modelOnTexture;

    public PreviewItemRenderer(class_4597.class_4598 source) {
        super(source);
    }

    public void markUsed() {
        this.usedOnThisFrame = true;
    }

    public boolean usedOnThisFrame() {
        return this.usedOnThisFrame;
    }

    public void resetUsedOnThisFrame() {
        this.usedOnThisFrame = false;
    }

    @Override
    public Class<PreviewItemRenderState> method_70903() {
        return PreviewItemRenderState.class;
    }

    /** True when the item is not animated and its model is the one already on the texture. */
    @Override
    protected boolean method_72113(PreviewItemRenderState state) {
        // modelOnTexture starts null, so the first call never reports reuse under the equals
        // contract.
        return !state.item().method_70948() && state.item().method_70949().equals(this.modelOnTexture);
    }

    @Override
    protected void method_70905(PreviewItemRenderState state, class_4587 stack) {
        // Flip so the model renders upright.
        stack.method_22905(1.0f, -1.0f, -1.0f);
        // Lighting must be selected before method_65604 draws the item, and the choice follows
        // method_65608.
        class_310.method_1551().field_1773.method_71114().method_71034(state.item().method_65608() ? class_308.class_11274.field_60027 : class_308.class_11274.field_60026);
        state.item().method_65604(stack, this.field_59933, FULL_BRIGHT, class_4608.field_21444);
        // Recorded only after the draw returns; if it throws, the previous model stays and
        // method_72113 compares against that.
        this.modelOnTexture = state.item().method_70949();
    }

    /** Shift origin by {@code height / 2}. */
    @Override
    protected float method_70907(int height, int scale) {
        // The scale argument is not used; height 32 gives an offset of 16.
        return height / 2.0F;
    }

    /** Hands the rendered texture to the item's blit; the game's own blit when none is waiting. */
    @Override
    protected void method_72114(PreviewItemRenderState state, class_11246 guiState) {
        if (!PreviewItems.capture(state, WLTexture.wrap(this.field_60572))) super.method_72114(state, guiState);
    }

    @Override
    protected String method_70906() {
        return "walksylib preview item";
    }
}
