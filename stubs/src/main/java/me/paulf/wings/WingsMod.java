// Stand-in for Wings (not the real mod): its init, which asks other mods where wings may be worn.
package me.paulf.wings;

import me.paulf.wings.server.apparatus.FlightApparatuses;
import me.paulf.wings.server.flight.ConstructWingsAccessorEvent;
import me.paulf.wings.server.item.WingsItems;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;

@Mod(modid = "wings")
public final class WingsMod {
    @Mod.EventHandler
    public void onInit(FMLInitializationEvent event) {
        init();
    }

    /** Posts ConstructWingsAccessorEvent and keeps the placings; run in the init phase, after every mod's pre-init. */
    public static void init() {
        WingsItems.init();
        ConstructWingsAccessorEvent event = new ConstructWingsAccessorEvent();
        MinecraftForge.EVENT_BUS.post(event);
        FlightApparatuses.setPlacings(event.getPlacings());
    }
}
