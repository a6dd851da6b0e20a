// Stand-in for Minecraft 1.12.2 (not the real game): creature kinds (undead etc.).
package net.minecraft.entity;

public enum EnumCreatureAttribute {
    UNDEFINED,
    UNDEAD,
    ARTHROPOD,
    ILLAGER
}
