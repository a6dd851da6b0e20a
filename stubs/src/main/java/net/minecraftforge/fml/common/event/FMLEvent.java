// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): base of FML's lifecycle events (these are not bus events; the Loader calls @Mod.EventHandler methods).
package net.minecraftforge.fml.common.event;

public class FMLEvent {
    public String description() {
        return getClass().getSimpleName();
    }
}
