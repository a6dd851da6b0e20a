package com.midazo.korenyaroleplaybloodlines.world;

import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Configures world gamerules for death/respawn behavior.
 * 
 * - doImmediateRespawn: Auto-respawn without showing the death screen
 * - mpmAllowEntityModels: Disable custom entity models
 */
public class RespawnSettingsHandler {

    @SubscribeEvent
    public void onWorldLoad(final WorldEvent.Load event) {
        if (event.getWorld().field_72995_K) {
            return; // server only
        }

        // Enable immediate respawn - no death screen
        event.getWorld().func_82736_K().func_82764_b("doImmediateRespawn", "true");
        
        // Disable custom entity models
        event.getWorld().func_82736_K().func_82764_b("mpmAllowEntityModels", "false");
    }
}
