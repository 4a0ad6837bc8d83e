// Stand-in for Minecraft's UniformType.
package net.minecraft;

public enum class_10789 {
    field_60031
}
