// Stand-in for Minecraft's client: created by the start with a framebuffer size and a GUI scale.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    private final class_1060 textures = new class_1060();
    private final class_276 framebuffer;
    private final class_10442 itemModels = new class_10442();
    private final class_1041 window;

    /**
     * Only these sizes are set; no window, resources or game loop are created, unlike the game's
     * client.
     */
    public class_310(int width, int height, int scale) {
        this.framebuffer = new class_276("main", width, height);
        this.window = new class_1041(scale);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1060 method_1531() {
        return textures;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public class_10442 method_65386() {
        return itemModels;
    }

    public class_1041 method_22683() {
        return window;
    }
}
