package com.midazo.korenyaroleplaybloodlines.client.render;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * Samples and caches the average opaque color of a player skin texture.
 *
 * <p>Only samples the top-left region of the skin (left half of the width,
 * top eighth of the height), where the head texture sits.
 */
public final class SkinColorSampler
{
    private static final int FALLBACK_COLOR = 0xC8A882; // Tan, used if the texture can't be read for any reason

    /**
     * Entries are never evicted. The fallback color is cached too, so a texture that fails to read
     * once is never sampled again.
     */
    private static final Map<ResourceLocation, Integer> CACHE = new ConcurrentHashMap<ResourceLocation, Integer>();

    private SkinColorSampler()
    {
    }

    /**
     * @return the average opaque RGB color (0xRRGGBB) of the given skin
     *         texture's sampled region, or a fallback tan color if the
     *         texture can't be read. Cached after the first call.
     */
    public static int sampleAverageColor(ResourceLocation textureLocation)
    {
        // The GL calls below need the current OpenGL context, so this must run on the render
        // thread.
        Integer cached = CACHE.get(textureLocation);

        if (cached != null)
        {
            return cached.intValue();
        }

        int color = FALLBACK_COLOR;

        try
        {
            // Binding leaves this texture bound afterwards; the previous binding is not restored.
            Minecraft.func_71410_x().func_110434_K().func_110577_a(textureLocation);

            int width = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
            int height = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);

            if (width > 0 && height > 0)
            {
                // 4 bytes per RGBA pixel. A 64x64 skin needs 16384 bytes.
                ByteBuffer buffer = BufferUtils.createByteBuffer(width * height * 4);
                GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);

                // Sample the head area in the top-left of the skin layout.
                int sampleW = Math.max(1, width / 2);
                // A 64x64 skin samples 32x8 = 256 pixels. A 64x32 skin samples 32x4.
                int sampleH = Math.max(1, height / 8);

                long rSum = 0, gSum = 0, bSum = 0;
                int count = 0;
                
                for (int yy = 0; yy < sampleH; yy++)
                {
                    for (int xx = 0; xx < sampleW; xx++)
                    {
                        // Row-major RGBA layout. At width 64, pixel (3, 2) starts at byte (2*64 +
                        // 3) * 4 = 524.
                        int idx = (yy * width + xx) * 4;
                        int a = buffer.get(idx + 3) & 0xFF;
                        // Pixels with alpha under 32 are skipped so that near-empty areas don't
                        // drag the average toward black.
                        if (a < 32) continue;

                        rSum += (buffer.get(idx) & 0xFF);
                        gSum += (buffer.get(idx + 1) & 0xFF);
                        bSum += (buffer.get(idx + 2) & 0xFF);
                        count++;
                    }
                }

                // If every sampled pixel was skipped, the fallback color is kept.
                if (count > 0)
                {
                    // Integer division truncates; an rSum of 500 over 3 pixels gives 166.
                    color = ((int) (rSum / count) & 0xFF) << 16
                          | ((int) (gSum / count) & 0xFF) << 8
                          |  (int) (bSum / count) & 0xFF;
                }
            }
        }
        catch (Exception e)
        {
            color = FALLBACK_COLOR;
        }

        CACHE.put(textureLocation, color);
        return color;
    }
}
