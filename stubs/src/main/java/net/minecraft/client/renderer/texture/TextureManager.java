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
    private final Map<String, Integer> field_110584_c = new HashMap<String, Integer>();
    private final IResourceManager field_110582_d;

    /** The texture bound last (stand-in only), and how many binds happened. */
    public ResourceLocation standinLastBound;
    public int standinBindCount;

    public TextureManager(IResourceManager resourceManager) {
        this.field_110582_d = resourceManager;
    }

    public void func_110577_a(ResourceLocation location) {
        if (!field_110585_a.containsKey(location)) {
            func_110579_a(location, new ResourceTexture(location));
        }
        standinLastBound = location;
        standinBindCount++;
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

    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        Integer count = field_110584_c.get(name);
        count = count == null ? 1 : count + 1;
        field_110584_c.put(name, count);
        ResourceLocation location = new ResourceLocation("dynamic/" + name + "_" + count);
        func_110579_a(location, texture);
        return location;
    }

    public void func_147645_c(ResourceLocation location) {
        field_110585_a.remove(location);
    }

    /** A texture read from "/assets/domain/path" (only its size is kept). */
    private static final class ResourceTexture implements ITextureObject {
        private final ResourceLocation location;
        int width, height;

        ResourceTexture(ResourceLocation location) { this.location = location; }

        @Override
        public void func_110551_a(IResourceManager resourceManager) throws IOException {
            IResource resource = resourceManager.func_110536_a(location);
            try {
                InputStream in = resource.func_110527_b();
                java.awt.image.BufferedImage image = ImageIO.read(in);
                if (image == null) {
                    throw new IOException("Not an image: " + location);
                }
                width = image.getWidth();
                height = image.getHeight();
            } finally {
                resource.close();
            }
        }

        @Override
        public int func_110552_b() { return 0; }
    }

    private static final class MissingTexture implements ITextureObject {
        @Override
        public void func_110551_a(IResourceManager resourceManager) { }

        @Override
        public int func_110552_b() { return 0; }
    }
}
