// Stand-in for Minecraft's DrawContext: its matrix stack, scissor stack and GUI render state.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix3x2fStack;

public class class_332 {
    public final class_8214 field_44659 = new class_8214();
    public final class_11246 field_59826;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    /**
     * The client is ignored here; the real context uses it for text and items.
     */
    public class_332(class_310 client, class_11246 state) {
        this.field_59826 = state;
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public static class class_8214 {
        private final Deque<class_8030> stack = new ArrayDeque<>();

        public class_8030 method_49700(class_8030 rect) {
            class_8030 top = stack.peek();
            class_8030 pushed = top == null ? rect : class_8030.intersection(top, rect);
            if (pushed == null) pushed = new class_8030(0, 0, 0, 0);
            stack.push(pushed);
            return pushed;
        }

        public class_8030 method_49699() {
            return stack.pop();
        }

        @Nullable
        public class_8030 method_70863() {
            return stack.peek();
        }
    }
}
