package com.midazo.korenyaroleplaybloodlines.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public final class ModDamageSources {
    private ModDamageSources() {}

    /**
     * Builds a new source on every call. The sunlight key must resolve in this level's damage type
     * registry.
     */
    public static DamageSource sunlight(Level level) {
        return new DamageSource(level.m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(ModDamageTypes.SUNLIGHT));
    }
}
