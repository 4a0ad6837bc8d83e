package main.walksy.lib.core.render.gpu;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;

/** A device vertex buffer that grows to fit what is uploaded into it. */
public final class WLVertexBuffer {
    private final String label;
    private GpuBuffer buffer;

    public WLVertexBuffer(String label) {
        this.label = label;
    }

    public GpuBuffer buffer() {
        return buffer;
    }

    /** Writes {@code bytes} from offset 0; must not be called while a pass is open. */
    public void upload(ByteBuffer bytes) {
        if (buffer == null || buffer.size < bytes.remaining()) {
            if (buffer != null) buffer.close();
            buffer = RenderSystem.getDevice().createBuffer(() -> label,
                    GpuBuffer.USAGE_COPY_DST | GpuBuffer.USAGE_VERTEX, bytes.remaining());
        }
        RenderSystem.getDevice().createCommandEncoder().writeToBuffer(buffer.slice(), bytes);
    }
}
