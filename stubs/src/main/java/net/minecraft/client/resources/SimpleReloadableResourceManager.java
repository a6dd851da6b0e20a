// Stand-in for Minecraft 1.12.2 (not the real game): reads "/assets/<domain>/<path>" from the classpath.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IResourceManager {
    @Override
    public IResource func_110536_a(final ResourceLocation location) throws IOException {
        String path = "/assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        // Only the classpath is searched. The game's manager searches its resource packs, starting
        // with the last one loaded.
        final InputStream in = SimpleReloadableResourceManager.class.getResourceAsStream(path);
        if (in == null) {
            throw new FileNotFoundException(location.toString());
        }
        return new IResource() {
            @Override
            public InputStream func_110527_b() { return in; }

            @Override
            public void close() throws IOException { in.close(); }
        };
    }
}
