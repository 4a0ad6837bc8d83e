// Stand-in for Minecraft's GuiRenderer: only the mixin's target; the start plays its part.
package net.minecraft;

public class class_11228 {
}
