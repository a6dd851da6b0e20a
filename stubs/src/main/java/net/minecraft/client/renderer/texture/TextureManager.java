// Stand-in for Minecraft 1.12.2 (not the real game): keeps the registered textures by location and records the
// last bound one (and logs the bind in GlStateManager.standinLog); textures named by location are read from the
// resource manager (classpath), nothing is uploaded.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.IResource;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, ITextureObject> field_110585_a = new HashMap<ResourceLocation, ITextureObject>();
    private final IResourceManager field_110582_d;

    /** The texture bound last (stand-in only). */
    public ResourceLocation standinLastBound;

    public TextureManager(IResourceManager resourceManager) {
        this.field_110582_d = resourceManager;
    }

    public void func_110577_a(ResourceLocation location) {
        if (!field_110585_a.containsKey(location)) {
            func_110579_a(location, new ResourceTexture(location));
        }
        standinLastBound = location;
        GlStateManager.standinLog.add("bind " + location);
    }

    /** Loads and registers the texture; false (and a missing texture) when it cannot be read. */
    public boolean func_110579_a(ResourceLocation location, ITextureObject texture) {
        boolean ok = true;
        try {
            texture.func_110551_a(field_110582_d);
        } catch (IOException e) {
            ok = false;
        }
        field_110585_a.put(location, ok ? texture : new MissingTexture());
        return ok;
    }

    public ITextureObject func_110581_b(ResourceLocation location) {
        return field_110585_a.get(location);
    }

    /** Drops the texture registered under the location (nothing was uploaded to delete). */
    public void func_147645_c(ResourceLocation location) {
        field_110585_a.remove(location);
    }

    /** A texture read from "/assets/domain/path" (only checked to be an image). */
    private static final class ResourceTexture implements ITextureObject {
        private final ResourceLocation location;

        ResourceTexture(ResourceLocation location) { this.location = location; }

        @Override
        public void func_110551_a(IResourceManager resourceManager) throws IOException {
            IResource resource = resourceManager.func_110536_a(location);
            try {
                InputStream in = resource.func_110527_b();
                if (ImageIO.read(in) == null) {
                    throw new IOException("Not an image: " + location);
                }
            } finally {
                resource.close();
            }
        }
    }

    private static final class MissingTexture implements ITextureObject {
        @Override
        public void func_110551_a(IResourceManager resourceManager) { }
    }
}
