// Stand-in for Wings (not the real mod): the flight state of each player entity.
package me.paulf.wings.server.flight;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;

public final class Flights {
    private static final Map<EntityPlayer, Flight> FLIGHTS = new WeakHashMap<EntityPlayer, Flight>();

    private Flights() {}

    public static Flight get(EntityPlayer player) {
        if (player == null) return null;
        Flight flight = FLIGHTS.get(player);
        if (flight == null) {
            flight = new Flight(player);
            FLIGHTS.put(player, flight);
        }
        return flight;
    }
}
