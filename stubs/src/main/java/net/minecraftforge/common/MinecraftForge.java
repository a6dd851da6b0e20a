// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): holds the one event bus every handler is registered on.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }
}
