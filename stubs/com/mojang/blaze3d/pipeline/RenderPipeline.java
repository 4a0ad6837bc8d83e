// Stand-in for blaze3d's RenderPipeline: keeps what its builder got; nothing is compiled.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10789;
import net.minecraft.class_2960;

public final class RenderPipeline {
    public class_2960 location, vertexShader, fragmentShader;
    public final List<String> uniforms = new ArrayList<>(), samplers = new ArrayList<>(), defines = new ArrayList<>();
    public DepthTestFunction depthTest;
    public boolean depthWrite = true;
    public VertexFormat format;
    public VertexFormat.class_5596 mode;
    public BlendFunction blend;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final RenderPipeline built = new RenderPipeline();

        public Builder withLocation(class_2960 location) {
            built.location = location;
            return this;
        }

        public Builder withVertexShader(class_2960 shader) {
            built.vertexShader = shader;
            return this;
        }

        public Builder withFragmentShader(class_2960 shader) {
            built.fragmentShader = shader;
            return this;
        }

        /**
         * The uniform type is ignored here; the real builder keeps it with the name.
         */
        public Builder withUniform(String name, class_10789 type) {
            built.uniforms.add(name);
            return this;
        }

        public Builder withSampler(String name) {
            built.samplers.add(name);
            return this;
        }

        public Builder withShaderDefine(String define) {
            built.defines.add(define);
            return this;
        }

        public Builder withDepthTestFunction(DepthTestFunction function) {
            built.depthTest = function;
            return this;
        }

        public Builder withDepthWrite(boolean write) {
            built.depthWrite = write;
            return this;
        }

        public Builder withVertexFormat(VertexFormat format, VertexFormat.class_5596 mode) {
            built.format = format;
            built.mode = mode;
            return this;
        }

        public Builder withoutBlend() {
            built.blend = null;
            return this;
        }

        public Builder withBlend(BlendFunction blend) {
            built.blend = blend;
            return this;
        }

        /**
         * Returns the same mutable object without checks; the real build throws when location,
         * shaders or vertex format are missing.
         */
        public RenderPipeline build() {
            return built;
        }
    }
}
