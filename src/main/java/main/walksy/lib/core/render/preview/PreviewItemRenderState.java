package main.walksy.lib.core.render.preview;

import net.minecraft.class_10444;
import net.minecraft.class_11256;
import net.minecraft.class_8030;

import org.jetbrains.annotations.Nullable;

/**
 * GUI render state for one item preview. It is drawn through a dedicated
 * {@link PreviewItemRenderer}. The bounds are computed once from the screen
 * rectangle and the scissor area.
 */
public record PreviewItemRenderState(
        String key, class_10444 item, int x0, int y0, int x1, int y1, float scale, @Nullable class_8030 scissorArea, @Nullable class_8030 bounds
) implements class_11256 {

    public static PreviewItemRenderState of(String key, class_10444 item, int x0, int y0, int x1, int y1, @Nullable class_8030 scissorArea) {
        // The scale is the pixel width, e.g. x0 = 10 and x1 = 42 give 32.0f. Building the record
        // directly skips this, so scale and bounds are whatever the caller passes.
        return new PreviewItemRenderState(key, item, x0, y0, x1, y1, x1 - x0, scissorArea, class_11256.method_71535(x0, y0, x1, y1, scissorArea));
    }

    /** Renderer lookup key, one per item key and pixel size ({@code "key@WxH"}). */
    public String rendererKey() {
        // For example, key "sword" drawn 32 by 24 pixels gives "sword@32x24", so each size gets
        // its own renderer.
        return this.key + "@" + (this.x1 - this.x0) + "x" + (this.y1 - this.y0);
    }

    public int comp_4122() {
        return this.x0;
    }

    public int comp_4123() {
        return this.y0;
    }

    public int comp_4124() {
        return this.x1;
    }

    public int comp_4125() {
        return this.y1;
    }

    public float comp_4133() {
        return this.scale;
    }

    @Nullable
    public class_8030 comp_4128() {
        return this.scissorArea;
    }

    @Nullable
    public class_8030 comp_4274() {
        return this.bounds;
    }
}
