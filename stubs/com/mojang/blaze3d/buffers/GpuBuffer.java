// Stand-in for blaze3d's GpuBuffer: keeps its label, usage, size and bytes.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;

public class GpuBuffer {
    public static final int USAGE_COPY_DST = 8;
    public static final int USAGE_VERTEX = 32;
    public static final int USAGE_UNIFORM = 128;
    public final String label;
    public final int usage;
    public int size;
    public final ByteBuffer bytes;
    public boolean closed;

    public GpuBuffer(String label, int usage, int size) {
        this.label = label;
        this.usage = usage;
        this.size = size;
        this.bytes = ByteBuffer.allocate(size);
    }

    public GpuBufferSlice slice() {
        return new GpuBufferSlice(this, 0, size);
    }

    /**
     * Only marks the flag here; the real close releases device memory.
     */
    public void close() {
        closed = true;
    }
}
