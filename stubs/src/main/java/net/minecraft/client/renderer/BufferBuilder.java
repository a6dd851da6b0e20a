// Stand-in for Minecraft 1.12.2 (not the real game): accepts vertex data and counts vertices; draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    public boolean standinDrawing;
    public int standinMode;
    /** Vertices in the batch being built. */
    public int standinVertexCount;
    /** Vertices ended since the start, and batches finished. */
    public long standinTotalVertices;
    public int standinBatches;

    public void func_181668_a(int mode, VertexFormat format) {
        if (standinDrawing) {
            throw new IllegalStateException("Already building!");
        }
        standinDrawing = true;
        standinMode = mode;
        standinVertexCount = 0;
    }

    public BufferBuilder func_181662_b(double x, double y, double z) { return this; }

    public BufferBuilder func_187315_a(double u, double v) { return this; }

    public BufferBuilder func_181663_c(float x, float y, float z) { return this; }

    public BufferBuilder func_181666_a(float r, float g, float b, float a) { return this; }

    public void func_181675_d() {
        standinVertexCount++;
        standinTotalVertices++;
    }

    public void func_178977_d() {
        if (!standinDrawing) {
            throw new IllegalStateException("Not building!");
        }
        standinDrawing = false;
        standinBatches++;
    }
}
