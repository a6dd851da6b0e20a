// Stand-in for Wings (not the real mod): posted once at Wings' init so other mods can add slots where wings are looked for.
package me.paulf.wings.server.flight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.paulf.wings.util.HandlerSlot;

import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ConstructWingsAccessorEvent extends Event {
    /** Adds the slots of {@code provider} (e.g. a player) in which wings may sit. */
    public interface Placing {
        void place(ICapabilityProvider provider, List<HandlerSlot> handlers);
    }

    private final List<Placing> placings = new ArrayList<Placing>();

    public void addPlacing(Placing placing) {
        placings.add(placing);
    }

    public List<Placing> getPlacings() {
        return Collections.unmodifiableList(placings);
    }
}
