// Stand-in for Minecraft 1.12.2 (not the real game): a texture the TextureManager can hold.
package net.minecraft.client.renderer.texture;

import java.io.IOException;

import net.minecraft.client.resources.IResourceManager;

public interface ITextureObject {
    void func_110551_a(IResourceManager resourceManager) throws IOException;
}
