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

    /** Stand-in only: the channel with this name, or null. */
    public synchronized SimpleNetworkWrapper standinChannel(String name) {
        return channels.get(name);
    }

    /** A point in a dimension with a range, for sendToAllAround. */
    public static class TargetPoint {
        public final double x;
        public final double y;
        public final double z;
        public final double range;
        public final int dimension;

        public TargetPoint(int dimension, double x, double y, double z, double range) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.range = range;
            this.dimension = dimension;
        }
    }
}
