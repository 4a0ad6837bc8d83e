// Stand-in for Minecraft's VertexFormats.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

/**
 * Formats here carry no elements.
 */
public final class class_290 {
    public static final VertexFormat field_1592 = new VertexFormat();
    public static final VertexFormat field_1576 = new VertexFormat();
    public static final VertexFormat field_1575 = new VertexFormat();
}
