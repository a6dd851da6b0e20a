/*
 * Loads a triangle mesh from a JSON resource through the game's resource manager. Gson fills a
 * private shape of double arrays, which are copied into float arrays on the returned holder. An
 * IOException or any missing array is logged and yields the shared EMPTY mesh, so callers always
 * get a non-null result that MeshRenderer can skip.
 */
package com.midazo.korenyaroleplaybloodlines.client.render;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IResource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.FMLLog;

/**
 * Minimal loader for meshes stored as JSON with
 * {@code vertices}, {@code indices}, {@code normals} and {@code uvs} arrays.
 */
public class MeshData
{
    /**
     * Shared result for every rejected load; its zero-length indices make MeshRenderer.render
     * return before drawing anything.
     */
    public static final MeshData EMPTY = new MeshData(new float[0], new float[0], new float[0], new int[0]);

    /**
     * Flat arrays, as MeshRenderer reads them: three floats per vertex for positions and normals,
     * two per vertex for uvs, and indices naming vertices three per triangle.
     */
    public final float[] vertices;
    public final float[] normals;
    public final float[] uvs;
    public final int[] indices;

    private MeshData(float[] vertices, float[] normals, float[] uvs, int[] indices)
    {
        this.vertices = vertices;
        this.normals = normals;
        this.uvs = uvs;
        this.indices = indices;
    }

    /** Raw JSON shape, read by Gson. */
    private static final class Raw
    {
        /**
         * Doubles so Gson can read any JSON number; an array absent from the JSON stays null,
         * which load checks.
         */
        double[] vertices;
        double[] normals;
        double[] uvs;
        int[] indices;
    }

    /**
     * Loads a mesh for {@link MeshRenderer#render}; returns {@link #EMPTY}
     * if the resource is missing or incomplete.
     */
    public static MeshData load(ResourceLocation location)
    {
        try
        {
            IResource resource = Minecraft.func_71410_x().func_110442_L().func_110536_a(location);
            InputStreamReader reader = new InputStreamReader(resource.func_110527_b(), StandardCharsets.UTF_8);
            try
            {
                Raw raw = new Gson().fromJson(reader, Raw.class);
                // All four arrays must be present; a partial mesh is rejected rather than drawn.
                if (raw == null || raw.vertices == null || raw.indices == null
                    || raw.normals == null || raw.uvs == null)
                {
                    FMLLog.log.error("[Korenya] Mesh resource {} was empty or malformed - that feature will not render.", location);
                    return EMPTY;
                }

                return new MeshData(
                    toFloatArray(raw.vertices),
                    toFloatArray(raw.normals),
                    toFloatArray(raw.uvs),
                    raw.indices
                );
            }
            finally
            {
                // Runs on both the EMPTY return and the success return, so the resource stream is
                // released either way.
                reader.close();
            }
        }
        catch (IOException exception)
        {
            FMLLog.log.error("[Korenya] Failed to load mesh resource " + location + " - that feature will not render.", exception);
            return EMPTY;
        }
    }

    private static float[] toFloatArray(double[] src)
    {
        float[] out = new float[src.length];
        for (int i = 0; i < src.length; i++) out[i] = (float)src[i];
        return out;
    }
}
