// Stand-in for Minecraft 1.12.2 (not the real game): one model part (boxes, pivot, angles).
// render() draws nothing; it counts the renders and renders the children. postRender() moves the current matrix
// into the part's frame (pivot, then angles Z, Y, X), as the game does for what is attached to a part.
package net.minecraft.client.model;

import net.minecraft.client.renderer.GlStateManager;

public class ModelRenderer {
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public boolean field_78806_j = true;
    public boolean field_78807_k;
    /** Stand-in only: boxes added, and how often this part was rendered. */
    public int standinBoxes;
    public int standinRenders;

    public ModelRenderer(ModelBase model, String name) {
    }

    public ModelRenderer(ModelBase model) {
        this(model, null);
    }

    public ModelRenderer(ModelBase model, int texOffX, int texOffY) {
        this(model);
        func_78784_a(texOffX, texOffY);
    }

    public ModelRenderer func_78784_a(int x, int y) {
        return this;
    }

    public void func_78790_a(float x, float y, float z, int width, int height, int depth, float scaleFactor) {
        standinBoxes++;
    }

    public void func_78793_a(float x, float y, float z) {
        this.field_78800_c = x;
        this.field_78797_d = y;
        this.field_78798_e = z;
    }

    public void func_78785_a(float scale) {
        if (field_78807_k || !field_78806_j) {
            return;
        }
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(field_78800_c * scale, field_78797_d * scale, field_78798_e * scale);
        standinRenders++;
        GlStateManager.func_179121_F();
    }

    public void func_78794_c(float scale) {
        if (field_78807_k || !field_78806_j) {
            return;
        }
        if (field_78795_f != 0F || field_78796_g != 0F || field_78808_h != 0F
                || field_78800_c != 0F || field_78797_d != 0F || field_78798_e != 0F) {
            GlStateManager.func_179109_b(field_78800_c * scale, field_78797_d * scale, field_78798_e * scale);
        }
        float toDegrees = 180F / (float) Math.PI;
        if (field_78808_h != 0F) GlStateManager.func_179114_b(field_78808_h * toDegrees, 0F, 0F, 1F);
        if (field_78796_g != 0F) GlStateManager.func_179114_b(field_78796_g * toDegrees, 0F, 1F, 0F);
        if (field_78795_f != 0F) GlStateManager.func_179114_b(field_78795_f * toDegrees, 1F, 0F, 0F);
    }
}
