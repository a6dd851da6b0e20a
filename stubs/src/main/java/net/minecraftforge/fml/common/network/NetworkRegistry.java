// Stand-in for Minecraft Forge 1.12.2 (not the real Forge): hands out the mod's network channels (one SimpleNetworkWrapper per channel name).
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new HashMap<String, SimpleNetworkWrapper>();

    public synchronized SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper w = channels.get(name);
        if (w == null) {
            w = new SimpleNetworkWrapper(name);
            channels.put(name, w);
        }
        return w;
    }
}
