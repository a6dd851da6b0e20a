// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): handler priorities, run from HIGHEST to LOWEST.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
