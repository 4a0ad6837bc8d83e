// Stand-in for Minecraft's Window: only its GUI scale.
package net.minecraft;

public class class_1041 {
    private final int scale;

    public class_1041(int scale) {
        this.scale = scale;
    }

    public int method_4495() {
        return scale;
    }
}
