/*
 * Draws a loaded mesh as an indexed triangle list through the game's shared Tessellator, using
 * whatever texture, colour and transform the caller has already set. Culling is switched off for
 * the draw and on again afterwards, so faces show from both sides.
 */
package com.midazo.korenyaroleplaybloodlines.client.render;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * Draws a {@link MeshData} as triangles with the current GL state.
 */
@SideOnly(Side.CLIENT)
public final class MeshRenderer
{
    private MeshRenderer() {}

    public static void render(MeshData mesh)
    {
        // Empty meshes, such as MeshData.EMPTY, return before culling is touched or a buffer is
        // begun.
        if (mesh.indices.length == 0) return;

        // Draw both sides of each face.
        GlStateManager.func_179129_p();

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        // One position/uv/normal vertex emitted per index.
        buffer.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181710_j);
        for (int index : mesh.indices)
        {
            // For example, index 4 reads position and normal from elements 12 to 14 and uv from
            // elements 8 to 9, so every index must fall within all three arrays.
            int vectorOffset = index * 3;
            int uvOffset = index * 2;

            buffer.func_181662_b(mesh.vertices[vectorOffset], mesh.vertices[vectorOffset + 1], mesh.vertices[vectorOffset + 2])
                .func_187315_a(mesh.uvs[uvOffset], mesh.uvs[uvOffset + 1])
                .func_181663_c(mesh.normals[vectorOffset], mesh.normals[vectorOffset + 1], mesh.normals[vectorOffset + 2])
                .func_181675_d();
        }
        // Issues the draw; culling is turned back on only after this.
        tessellator.func_78381_a();

        GlStateManager.func_179089_o();
    }
}
