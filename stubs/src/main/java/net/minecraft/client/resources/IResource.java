// Stand-in for Minecraft 1.12.2 (not the real game): one resource file opened for reading.
package net.minecraft.client.resources;

import java.io.Closeable;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public interface IResource extends Closeable {
    ResourceLocation func_177241_a();

    InputStream func_110527_b();

    String func_177240_d();
}
