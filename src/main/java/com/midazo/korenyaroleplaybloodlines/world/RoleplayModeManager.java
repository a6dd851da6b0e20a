package com.midazo.korenyaroleplaybloodlines.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

/**
 * Tracks whether roleplay mode is currently enabled. While it is off, {@link DayNightCycleHandler}
 * (the one clock) stops; the overworld's {@code doDaylightCycle} gamerule stays false either way.
 */
public final class RoleplayModeManager
{
    // Roleplay mode starts enabled. {@link #setEnabled} flips the flag and keeps doDaylightCycle
    // false, so the vanilla cycle never runs on top of the mod's pace.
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
            overworld.func_82736_K().func_82764_b("doDaylightCycle", "false");
        }
    }
}
