// The start: plays the game's part for one GUI frame, making the calls that the mod's mixin makes at the same points.
package example;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Consumer;

import main.walksy.lib.core.render.GuiContext;
import main.walksy.lib.core.render.WLGraphics2D;
import main.walksy.lib.core.render.preview.PreviewItems;
import main.walksy.lib.core.render.texture.VanillaFont;

import net.minecraft.class_11246;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;

public final class ExampleHost {
    public static void main(String[] args) {
        new class_310(854, 480, 2);
        frame(graphics -> {
            VanillaFont.extract(graphics, args[0], 4, 4, 0xFFFFFFFF, true);
            PreviewItems.submit(graphics, args[1], new class_1799(args[1], 1), 4, 16, 16, 1);
        });
        System.out.println("width " + VanillaFont.width(args[0]));
        RenderSystem.getDevice().log.forEach(System.out::println);
    }

    /** A screen draws through a WLGraphics2D, then the GUI renderer runs with the mod's mixin applied. */
    public static void frame(Consumer<WLGraphics2D> screen) {
        class_11246 state = new class_11246();
        screen.accept(new WLGraphics2D(new GuiContext(new class_332(class_310.method_1551(), state))));
        class_4597.class_4598 vertexConsumers = new class_4597.class_4598();
        state.method_71071(element -> PreviewItems.prepare(element, state, vertexConsumers, 2));
        WLGraphics2D.renderFrame();
        PreviewItems.clearUnused();
    }
}
