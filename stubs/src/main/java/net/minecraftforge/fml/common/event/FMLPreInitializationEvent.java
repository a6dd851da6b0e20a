// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): pre-initialization: config folder, suggested config file and the mod's log.
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.common.FMLLog;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent extends FMLStateEvent {
    private final File configDir;
    private final String modId;

    public FMLPreInitializationEvent(File configDir, String modId) {
        this.configDir = configDir;
        this.modId = modId;
    }

    public File getModConfigurationDirectory() {
        return configDir;
    }

    public File getSuggestedConfigurationFile() {
        return new File(configDir, modId + ".cfg");
    }

    public Logger getModLog() {
        return FMLLog.standinLogger(modId);
    }
}
