// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): pre-initialization: the config folder.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent extends FMLStateEvent {
    private final File configDir;

    public FMLPreInitializationEvent(File configDir, String modId) {
        this.configDir = configDir;
    }

    public File getModConfigurationDirectory() {
        return configDir;
    }
}
