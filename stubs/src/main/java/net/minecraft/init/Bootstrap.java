// Stand-in for Minecraft 1.12.2 (not the real game): loads the vanilla registries (blocks, items, effects, sounds) once.
package net.minecraft.init;

public class Bootstrap {
    private static boolean alreadyRegistered;

    private Bootstrap() {
    }

    public static void func_151354_b() {
        if (alreadyRegistered) {
            return;
        }
        alreadyRegistered = true;
        // Reading one field of each class runs its static registration.
        Object[] loaded = {Blocks.field_150350_a, Items.field_190931_a, MobEffects.field_76424_c, SoundEvents.field_187927_ha};
        for (Object o : loaded) {
            if (o == null) {
                throw new IllegalStateException("vanilla registry failed to load");
            }
        }
    }
}
