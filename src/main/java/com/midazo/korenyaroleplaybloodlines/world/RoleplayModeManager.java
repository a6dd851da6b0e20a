package com.midazo.korenyaroleplaybloodlines.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

/**
 * Tracks whether roleplay mode is currently enabled. The state is mirrored into the
 * overworld's {@code doDaylightCycle} gamerule.
 */
public final class RoleplayModeManager
{
    // Roleplay mode starts enabled. {@link #setEnabled} flips the flag and also sets
    // doDaylightCycle to the same value.
    private static volatile boolean enabled = true;

    private RoleplayModeManager()
    {
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    public static void setEnabled(MinecraftServer server, boolean value)
    {
        // The flag changes even with no server. In that case the gamerule is left as it was until
        // a later call passes one.
        enabled = value;
        if (server == null)
        {
            return;
        }
        // Only dimension 0 is updated. Other dimensions keep their own gamerule.
        WorldServer overworld = server.func_71218_a(0);
        if (overworld != null)
        {
            overworld.func_82736_K().func_82764_b("doDaylightCycle", value ? "true" : "false");
        }
    }
}
