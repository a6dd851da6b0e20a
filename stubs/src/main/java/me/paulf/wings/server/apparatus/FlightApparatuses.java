// Stand-in for Wings (not the real mod): finds the wings a player wears, in the slots other mods placed at init.
package me.paulf.wings.server.apparatus;

import java.util.ArrayList;
import java.util.List;

import me.paulf.wings.server.flight.ConstructWingsAccessorEvent;
import me.paulf.wings.server.item.WingsItems;
import me.paulf.wings.util.HandlerSlot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public final class FlightApparatuses {
    private static final List<ConstructWingsAccessorEvent.Placing> PLACINGS = new ArrayList<ConstructWingsAccessorEvent.Placing>();

    private FlightApparatuses() {}

    /** Called by Wings' init with the placings collected from ConstructWingsAccessorEvent. */
    public static void setPlacings(List<ConstructWingsAccessorEvent.Placing> placings) {
        PLACINGS.clear();
        PLACINGS.addAll(placings);
    }

    /** The first wings stack in the player's wing slots, or the empty stack. */
    public static ItemStack find(EntityPlayer player) {
        List<HandlerSlot> slots = new ArrayList<HandlerSlot>();
        for (ConstructWingsAccessorEvent.Placing placing : PLACINGS) {
            placing.place(player, slots);
        }
        for (HandlerSlot slot : slots) {
            ItemStack stack = slot.get();
            if (!stack.func_190926_b() && WingsItems.isWings(stack.func_77973_b())) {
                return stack;
            }
        }
        return ItemStack.field_190927_a;
    }
}
