package main.walksy.lib.core.render.preview;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import main.walksy.lib.core.render.WLGraphics2D;
import main.walksy.lib.core.render.gpu.WLTexture;

import net.minecraft.class_10444;
import net.minecraft.class_11246;
import net.minecraft.class_11256;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_811;

import org.joml.Matrix3x2f;

/**
 * Item preview coordinator: submits {@link PreviewItemRenderState}s into the vanilla GUI
 * render state, renders them through per-key {@link PreviewItemRenderer}s, and hands the
 * resulting texture to the matching {@link PreviewEntityBlit}.
 */
public final class PreviewItems {

    /**
     * Identity keys, because records compare by components and two identical submissions would
     * collide in an equals-based map; capture needs the exact instance stored by submit.
     */
    private static final Map<Object, PreviewEntityBlit> PENDING = new IdentityHashMap<>();
    /**
     * Keyed by key alone, so a different stack under the same key reuses the first cached state.
     */
    private static final Map<String, class_10444> STATES = new HashMap<>();
    private static final Map<String, PreviewItemRenderer> RENDERERS = new HashMap<>();
    private static final int MAX_STATES = 512;

    private PreviewItems() {
    }

    /**
     * Completes the blit submitted for {@code state} with the rendered texture.
     * Unknown states are a no-op.
     */
    public static boolean capture(Object state, WLTexture texture) {
        // Removing means each blit gets at most one texture; a second capture for the same state
        // returns false.
        PreviewEntityBlit blit = PENDING.remove(state);
        if (blit == null) {
            return false;
        }
        blit.texture(texture);
        return true;
    }

    /**
     * Routes a {@link PreviewItemRenderState} through its per-key item renderer,
     * creating the renderer on first use and marking it used for this frame.
     */
    public static boolean prepare(
            class_11256 state,
            class_11246 guiRenderState,
            class_4597.class_4598 vertexConsumers,
            int gpuGuiScale
    ) {
        if (state instanceof PreviewItemRenderState item) {
            PreviewItemRenderer renderer = RENDERERS.computeIfAbsent(
                    item.rendererKey(), ignored -> new PreviewItemRenderer(vertexConsumers)
            );
            renderer.markUsed();
            renderer.method_70913(item, guiRenderState, gpuGuiScale);
            return true;
        }
        return false;
    }

    /** Drops pending blits and closes renderers that were not used since the last call. */
    public static void clearUnused() {
        // Blits never captured are dropped without a texture. A renderer survives only if marked
        // since the previous call, and its flag is reset so it must be marked again.
        PENDING.clear();
        RENDERERS.values().removeIf(renderer -> {
            if (renderer.usedOnThisFrame()) {
                renderer.resetUsedOnThisFrame();
                return false;
            }
            renderer.close();
            return true;
        });
    }

    /**
     * Submits an in-GUI item preview through the current graphics transform and scissor.
     * The {@code class_10444} is cached per {@code key}.
     */
    public static boolean submit(
            WLGraphics2D graphics,
            String key,
            class_1799 stack,
            float x,
            float y,
            float size,
            float alpha
    ) {
        if (stack.method_7960() || size <= 0.0f) {
            return false;
        }
        // Transform the rect onto screen pixels.
        Matrix3x2f pose = new Matrix3x2f(graphics.pose());
        // Only m00, m11 and the translation are read; m01 and m10 do not affect the rect.
        float screenX = pose.m00() * x + pose.m20();
        float screenY = pose.m11() * y + pose.m21();
        int x0 = Math.round(screenX);
        int y0 = Math.round(screenY);
        // Width is rounded apart from the origin: x = 10.4 at scale 2 gives x0 = 21 and size 16
        // gives x1 = 53.
        int x1 = x0 + Math.round(pose.m00() * size);
        int y1 = y0 + Math.round(pose.m11() * size);
        // Rejects negative scale and sizes that round to zero pixels.
        if (x1 <= x0 || y1 <= y0) {
            return false;
        }
        class_10444 state = stateFor(key, stack);
        if (state == null) {
            return false;
        }
        class_332 extractor = graphics.context().extractor();
        // Renderer key includes the size rounded to whole pixels so two
        // different-sized copies of the same item don't share a renderer.
        PreviewItemRenderState render = PreviewItemRenderState.of(
                key, state, x0, y0, x1, y1, extractor.field_44659.method_70863()
        );
        // Unrounded origin with the rounded pixel width, so the blit matches the texture's size.
        PreviewEntityBlit blit = new PreviewEntityBlit(
                screenX, screenY, screenX + (x1 - x0), screenY + (y1 - y0), alpha, graphics.scissor()
        );
        // Stored before the state is handed to method_70922, so capture can find it by identity.
        PENDING.put(render, blit);
        graphics.submit(blit);
        extractor.field_59826.method_70922(render);
        return true;
    }

    private static class_10444 stateFor(String key, class_1799 stack) {
        class_10444 cached = STATES.get(key);
        if (cached != null) {
            return cached;
        }
        try {
            class_10444 state = new class_10444();
            class_310.method_1551().method_65386().method_65598(
                    state, stack, class_811.field_4317, null, null, 0
            );
            // Clears only when size exceeds 512, so up to 513 states are held before the next miss
            // empties the cache.
            if (STATES.size() > MAX_STATES) {
                STATES.clear();
            }
            STATES.put(key, state);
            return state;
        } catch (RuntimeException ignored) {
            return null;
        }
    }
}
