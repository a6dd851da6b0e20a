// Stand-in for Minecraft 1.12.2 (not the real game): an attribute kind (name, default, clamping).
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
    String func_111108_a();

    double func_111109_a(double value);

    double func_111110_b();
}
