// Stand-in for Minecraft 1.12.2 (not the real game): a named vertex layout.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
    public final String standinName;

    public VertexFormat(String name) { this.standinName = name; }

    @Override
    public String toString() { return standinName; }
}
