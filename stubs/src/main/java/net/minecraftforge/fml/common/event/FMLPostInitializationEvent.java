// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): post-initialization.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent extends FMLStateEvent {
}
