// Stand-in for Minecraft 1.12.2 (not the real game): one shared buffer; draw() hands the batch over and draws nothing.
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    public static Tessellator func_178181_a() { return INSTANCE; }

    public BufferBuilder func_178180_c() { return buffer; }

    public void func_78381_a() { buffer.func_178977_d(); }
}
