// Stand-in for blaze3d's VertexFormat: an opaque format with its draw mode and index type enums.
package com.mojang.blaze3d.vertex;

public final class VertexFormat {
    public enum class_5596 {
        field_27382
    }

    public enum class_5595 {
        field_27372, field_27373
    }
}
