// Stand-in for Minecraft's DiffuseLighting: remembers the lighting last set up.
package net.minecraft;

public class class_308 {
    public class_11274 type;

    public void method_71034(class_11274 type) {
        this.type = type;
    }

    public enum class_11274 {
        field_60026, field_60027
    }
}
