// Stand-in for Minecraft's ItemModelManager: the model key is the item id.
package net.minecraft;

public class class_10442 {
    public void method_65598(class_10444 state, class_1799 stack, class_811 context, class_1937 world, class_1309 entity, int seed) {
        state.modelKey = stack.id();
        state.animated = stack.id().equals("minecraft:clock") || stack.id().equals("minecraft:compass");
        state.sideLit = stack.id().endsWith("_block");
    }
}
