package com.midazo.korenyaroleplaybloodlines.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class ModDamageTypes {
    /**
     * This id lives in the korenyarp namespace, so a damage type entry with this id must be
     * supplied for lookups to resolve.
     */
    public static final ResourceKey<DamageType> SUNLIGHT =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("korenyarp", "sunlight"));
    /**
     * Reuses the built-in minecraft id.
     */
    public static final ResourceKey<DamageType> OUT_OF_WORLD =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", "out_of_world"));
    private ModDamageTypes() {}
}
