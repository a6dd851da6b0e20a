// Stand-in for Wings (not the real mod): its init, which asks other mods where wings may be worn.
package me.paulf.wings;

import me.paulf.wings.server.apparatus.FlightApparatuses;
import me.paulf.wings.server.flight.ConstructWingsAccessorEvent;
import me.paulf.wings.server.item.WingsItems;

import net.minecraftforge.common.MinecraftForge;

public final class WingsMod {
    private WingsMod() {}

    /** Posts ConstructWingsAccessorEvent and keeps the placings; call after the other mods' pre-init. */
    public static void init() {
        WingsItems.init();
        ConstructWingsAccessorEvent event = new ConstructWingsAccessorEvent();
        MinecraftForge.EVENT_BUS.post(event);
        FlightApparatuses.setPlacings(event.getPlacings());
    }
}
