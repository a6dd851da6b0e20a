// Stand-in for Minecraft 1.12.2 (not the real game): a humanoid model (head, body, arms, legs). Each render
// first sets the angles: head from yaw/pitch (degrees), arms and legs swinging against each other with
// limbSwing, scaled by limbSwingAmount; sneaking bends the body forward. As in the game, of the pivots only
// the head's Y, the legs' Y and Z and the arms' X and Z are put back each frame; the body's and the arms'
// Y keep whatever they were left at.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelBiped extends ModelBase {
    private static final float DEG = (float) Math.PI / 180F;

    public ModelRenderer field_78116_c;
    public ModelRenderer field_178720_f;
    public ModelRenderer field_78115_e;
    public ModelRenderer field_178723_h;
    public ModelRenderer field_178724_i;
    public ModelRenderer field_178721_j;
    public ModelRenderer field_178722_k;
    public boolean field_78117_n;

    public ModelBiped(float modelSize, float yOffset, int textureWidth, int textureHeight) {
        field_78116_c = new ModelRenderer(this, 0, 0);
        field_78116_c.func_78790_a(-4F, -8F, -4F, 8, 8, 8, modelSize);
        field_178720_f = new ModelRenderer(this, 32, 0);
        field_178720_f.func_78790_a(-4F, -8F, -4F, 8, 8, 8, modelSize + 0.5F);
        field_78115_e = new ModelRenderer(this, 16, 16);
        field_78115_e.func_78790_a(-4F, 0F, -2F, 8, 12, 4, modelSize);
        field_178723_h = new ModelRenderer(this, 40, 16);
        field_178723_h.func_78790_a(-3F, -2F, -2F, 4, 12, 4, modelSize);
        field_178724_i = new ModelRenderer(this, 40, 16);
        field_178724_i.func_78790_a(-1F, -2F, -2F, 4, 12, 4, modelSize);
        field_178721_j = new ModelRenderer(this, 0, 16);
        field_178721_j.func_78790_a(-2F, 0F, -2F, 4, 12, 4, modelSize);
        field_178722_k = new ModelRenderer(this, 0, 16);
        field_178722_k.func_78790_a(-2F, 0F, -2F, 4, 12, 4, modelSize);
        standinRestPose(yOffset);
    }

    private void standinRestPose(float yOffset) {
        field_78116_c.func_78793_a(0F, yOffset, 0F);
        field_178720_f.func_78793_a(0F, yOffset, 0F);
        field_78115_e.func_78793_a(0F, yOffset, 0F);
        field_178723_h.func_78793_a(-5F, 2F + yOffset, 0F);
        field_178724_i.func_78793_a(5F, 2F + yOffset, 0F);
        field_178721_j.func_78793_a(-1.9F, 12F + yOffset, 0.1F);
        field_178722_k.func_78793_a(1.9F, 12F + yOffset, 0.1F);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch, float scale) {
        // Unlike the game, nothing is moved for a sneaking entity (the game translates the model
        // by 0.2 on Y) and no child head scaling is done.
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        field_78116_c.func_78785_a(scale);
        field_78115_e.func_78785_a(scale);
        field_178723_h.func_78785_a(scale);
        field_178724_i.func_78785_a(scale);
        field_178721_j.func_78785_a(scale);
        field_178722_k.func_78785_a(scale);
        field_178720_f.func_78785_a(scale);
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                             float headPitch, float scaleFactor, Entity entity) {
        field_78116_c.field_78797_d = field_78117_n ? 1F : 0F;
        field_178721_j.field_78797_d = field_178722_k.field_78797_d = field_78117_n ? 9F : 12F;
        field_178721_j.field_78798_e = field_178722_k.field_78798_e = field_78117_n ? 4F : 0.1F;
        field_178723_h.field_78800_c = -5F;
        field_178724_i.field_78800_c = 5F;
        field_178723_h.field_78798_e = field_178724_i.field_78798_e = 0F;
        field_78116_c.field_78796_g = netHeadYaw * DEG;
        field_78116_c.field_78795_f = headPitch * DEG;
        field_78116_c.field_78808_h = 0F;
        field_78115_e.field_78795_f = 0F;
        field_78115_e.field_78796_g = 0F;
        field_78115_e.field_78808_h = 0F;

        // Held items, the attack swing and riding poses are never applied here, unlike the game.
        float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        field_178723_h.field_78795_f = -swing;
        field_178724_i.field_78795_f = swing;
        field_178723_h.field_78796_g = 0F;
        field_178724_i.field_78796_g = 0F;
        // Arms hang slightly out and sway with breathing.
        float breath = (float) Math.sin(ageInTicks * 0.067F) * 0.05F;
        // The game sways the arms differently: it adds cos(ageInTicks * 0.09) * 0.05 + 0.05 to
        // their roll and sin(ageInTicks * 0.067) * 0.05 to their pitch, while this stub puts the
        // sine sway on the roll only.
        field_178723_h.field_78808_h = 0.05F + breath;
        field_178724_i.field_78808_h = -0.05F - breath;
        field_178721_j.field_78795_f = swing * 1.4F;
        field_178722_k.field_78795_f = -swing * 1.4F;
        field_178721_j.field_78796_g = 0F;
        field_178722_k.field_78796_g = 0F;
        field_178721_j.field_78808_h = 0F;
        field_178722_k.field_78808_h = 0F;

        if (field_78117_n) {
            field_78115_e.field_78795_f = 0.5F;
            field_178723_h.field_78795_f += 0.4F;
            field_178724_i.field_78795_f += 0.4F;
        }

        field_178720_f.field_78795_f = field_78116_c.field_78795_f;
        field_178720_f.field_78796_g = field_78116_c.field_78796_g;
        field_178720_f.field_78808_h = field_78116_c.field_78808_h;
        field_178720_f.field_78797_d = field_78116_c.field_78797_d;
    }
}
