// Stand-in for Minecraft 1.12.2 (not the real game): a texture built from pixels in memory (no GL upload).
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

import net.minecraft.client.resources.IResourceManager;

public class DynamicTexture implements ITextureObject {
    private final int[] field_110566_b;
    private final int field_94233_j;
    private final int field_94234_k;

    public DynamicTexture(BufferedImage image) {
        this(image.getWidth(), image.getHeight());
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), field_110566_b, 0, image.getWidth());
    }

    /**
     * This only allocates the pixel array. The game's constructor also reserves a GL texture id
     * for it.
     */
    public DynamicTexture(int width, int height) {
        this.field_94233_j = width;
        this.field_94234_k = height;
        this.field_110566_b = new int[width * height];
    }

    @Override
    public void func_110551_a(IResourceManager resourceManager) { }

    public int standinWidth() { return field_94233_j; }

    public int standinHeight() { return field_94234_k; }
}
