// Stand-in for Minecraft 1.12.2 (not the real game): the player model (64x64 texture); slim ("Alex") arms are
// 3 pixels wide instead of 4.
package net.minecraft.client.model;

public class ModelPlayer extends ModelBiped {
    /**
     * Unlike the game's player model, no sleeve, jacket, trouser, cape or ear parts are built
     * here.
     */
    public ModelPlayer(float modelSize, boolean smallArms) {
        super(modelSize, 0.0F, 64, 64);
        if (smallArms) {
            field_178724_i = new ModelRenderer(this, 32, 48);
            field_178724_i.func_78790_a(-1F, -2F, -2F, 3, 12, 4, modelSize);
            field_178724_i.func_78793_a(5F, 2.5F, 0F);
            field_178723_h = new ModelRenderer(this, 40, 16);
            field_178723_h.func_78790_a(-2F, -2F, -2F, 3, 12, 4, modelSize);
            field_178723_h.func_78793_a(-5F, 2.5F, 0F);
        } else {
            field_178724_i = new ModelRenderer(this, 32, 48);
            field_178724_i.func_78790_a(-1F, -2F, -2F, 4, 12, 4, modelSize);
            field_178724_i.func_78793_a(5F, 2F, 0F);
        }
        field_178722_k = new ModelRenderer(this, 16, 48);
        field_178722_k.func_78790_a(-2F, 0F, -2F, 4, 12, 4, modelSize);
        field_178722_k.func_78793_a(1.9F, 12F, 0F);
    }
}
