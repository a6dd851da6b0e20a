// Stand-in for Minecraft 1.12.2 (not the real game): one model part (boxes, pivot, angles, children).
// render() draws nothing; it counts the renders and renders the children.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.GlStateManager;

public class ModelRenderer {
    public float field_78801_a;
    public float field_78799_b;
    private int field_78803_o;
    private int field_78813_p;
    public float field_78800_c;
    public float field_78797_d;
    public float field_78798_e;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    public boolean field_78809_i;
    public boolean field_78806_j = true;
    public boolean field_78807_k;
    public List<ModelRenderer> field_78805_m;
    public final String field_78802_n;
    /** Stand-in only: boxes added, and how often this part was rendered. */
    public int standinBoxes;
    public int standinRenders;

    public ModelRenderer(ModelBase model, String name) {
        this.field_78801_a = model.field_78090_t;
        this.field_78799_b = model.field_78089_u;
        this.field_78802_n = name;
        model.field_78092_r.add(this);
    }

    public ModelRenderer(ModelBase model) {
        this(model, null);
    }

    public ModelRenderer(ModelBase model, int texOffX, int texOffY) {
        this(model);
        func_78784_a(texOffX, texOffY);
    }

    public ModelRenderer func_78784_a(int x, int y) {
        this.field_78803_o = x;
        this.field_78813_p = y;
        return this;
    }

    public void func_78792_a(ModelRenderer child) {
        if (field_78805_m == null) {
            field_78805_m = new ArrayList<ModelRenderer>();
        }
        field_78805_m.add(child);
    }

    public ModelRenderer func_78789_a(float x, float y, float z, int width, int height, int depth) {
        standinBoxes++;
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

    public ModelRenderer func_78787_b(int width, int height) {
        this.field_78801_a = width;
        this.field_78799_b = height;
        return this;
    }

    public void func_78785_a(float scale) {
        if (field_78807_k || !field_78806_j) {
            return;
        }
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(field_78800_c * scale, field_78797_d * scale, field_78798_e * scale);
        standinRenders++;
        if (field_78805_m != null) {
            for (ModelRenderer child : field_78805_m) {
                child.func_78785_a(scale);
            }
        }
        GlStateManager.func_179121_F();
    }
}
