// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): the "FML" log4j logger. log4j-api alone has no backend,
// so before LogManager is first touched this selects log4j's simple logger, writing INFO and above to standard error.
package net.minecraftforge.fml.common;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLLog {

    static {
        setDefault("org.apache.logging.log4j.simplelog.StatusLogger.level", "OFF");
        setDefault("org.apache.logging.log4j.simplelog.level", "INFO");
        setDefault("org.apache.logging.log4j.simplelog.logFile", "system.err");
        setDefault("org.apache.logging.log4j.simplelog.showdatetime", "false");
        setDefault("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    public static final Logger log = LogManager.getLogger("FML");

    private FMLLog() {
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }
}
