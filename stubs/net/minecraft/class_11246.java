// Stand-in for Minecraft's GuiRenderState: only its special elements.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_11246 {
    /**
     * One flat list, unlike the game's layered state.
     */
    private final List<class_11256> specialElements = new ArrayList<>();

    public void method_70922(class_11256 state) {
        if (state.comp_4274() != null) specialElements.add(state);
    }

    public void method_71071(Consumer<class_11256> action) {
        specialElements.forEach(action);
    }
}
