// Stand-in for blaze3d's BlendFunction constants.
package com.mojang.blaze3d.pipeline;

public enum BlendFunction {
    TRANSLUCENT, TRANSLUCENT_PREMULTIPLIED_ALPHA
}
