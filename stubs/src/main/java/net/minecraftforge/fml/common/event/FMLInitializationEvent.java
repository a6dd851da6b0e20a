// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): initialization.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent extends FMLStateEvent {
}
