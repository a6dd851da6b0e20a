package com.midazo.korenyaroleplaybloodlines.vampire.integration;

import com.midazo.korenyaroleplaybloodlines.character.CapabilityCharacterData;
import com.midazo.korenyaroleplaybloodlines.character.ICharacterData;
import com.midazo.korenyaroleplaybloodlines.race.Race;

import me.paulf.wings.server.apparatus.FlightApparatuses;
import me.paulf.wings.server.flight.ConstructWingsAccessorEvent;
import me.paulf.wings.server.flight.Flight;
import me.paulf.wings.server.flight.Flights;
import me.paulf.wings.server.item.WingsItems;
import me.paulf.wings.util.HandlerSlot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.items.IItemHandler;

/**
 * Lets vampire-like Korenya characters fly with the Wings mod's bat wings.
 *
 * <p>A wings accessor slot returns bat wings while the character is a vampire (or a hybrid with
 * vampire traits) and has {@link ICharacterData#isVampireWingsEnabled()} on. For every tick such a
 * player spends flying, food level, saturation and exhaustion are snapshotted at
 * {@link TickEvent.Phase#START} and restored at {@link TickEvent.Phase#END} (food eaten during the
 * tick is kept), so wing flight costs no hunger. {@link #logWingsDiagnostics(EntityPlayerMP)}
 * dumps the relevant state to the log.
 */
public final class KorenyaWingsIntegration
{
    private static final int WINGS_SLOT_COUNT = 1;

    /**
     * Keyed by player UUID. An entry exists only from a START tick where the player was flying on
     * vampire wings until the END of that same tick.
     */
    private static final java.util.Map<java.util.UUID, float[]> FLIGHT_FOOD_SNAPSHOT =
        new java.util.concurrent.ConcurrentHashMap<>();

    private static final java.lang.reflect.Field EXHAUSTION_FIELD;
    private static final java.lang.reflect.Field SATURATION_FIELD;
    static
    {
        // Each field is looked up on its own, so if one lookup fails the other still works. A
        // field that could not be found is left null, and the read and write helpers then skip it.
        java.lang.reflect.Field exhaustion = null;
        try
        {
            exhaustion = net.minecraft.util.FoodStats.class.getDeclaredField("field_75126_c");
            exhaustion.setAccessible(true);
        }
        catch (Exception e)
        {
            // If this field is missing, readExhaustion returns 0 and writeExhaustion does nothing,
            // so any exhaustion gained during flight is kept.
            FMLLog.log.warn("[Korenya] Could not access FoodStats.foodExhaustionLevel via reflection - "
                + "vampire wing flight may drift the exhaustion meter slightly even though hunger/saturation "
                + "stay unaffected.", e);
        }
        java.lang.reflect.Field saturation = null;
        try
        {
            saturation = net.minecraft.util.FoodStats.class.getDeclaredField("field_75125_b");
            saturation.setAccessible(true);
        }
        catch (Exception e)
        {
            // best-effort; saturation is then left untouched on restore
        }
        EXHAUSTION_FIELD = exhaustion;
        SATURATION_FIELD = saturation;
    }

    @SubscribeEvent
    public void onConstructWingsAccessor(ConstructWingsAccessorEvent event)
    {
        // Every player accessor gets exactly one vampire-wings slot at index 0. Other providers
        // get none.
        event.addPlacing((provider, handlers) -> {
            if (provider instanceof EntityPlayer)
            {
                handlers.add(HandlerSlot.create(new VampireWingsHandler((EntityPlayer) provider), 0));
            }
        });
    }

    /**
     * Log enough state to figure out, from the server console, why a given player would or would not
     * have wings.
     */
    public static void logWingsDiagnostics(EntityPlayerMP player)
    {
        try
        {
            // Any failure while gathering this state is only logged, so a diagnostic call never
            // throws.
            ItemStack found = FlightApparatuses.find(player);
            FMLLog.log.info("[Korenya][WingsDiagnostic] player={} vampireWingsEnabled={} wingsAccessorSeesWings={} foundStack={} foodLevel={} saturation={}",
                player.func_70005_c_(),
                hasVampireWingsEnabled(player),
                !found.func_190926_b(),
                found,
                player.func_71024_bL().func_75116_a(),
                player.func_71024_bL().func_75115_e());
        }
        catch (Exception e)
        {
            FMLLog.log.warn("[Korenya][WingsDiagnostic] failed to gather diagnostics", e);
        }
    }

    /**
     * True only when the player has a character that is a vampire or a hybrid with vampire traits
     * and has vampire wings enabled.
     * Used by both the wings-slot accessor below and by {@link #onPlayerTick}.
     */
    private static boolean hasVampireWingsEnabled(EntityPlayer player)
    {
        ICharacterData data = CapabilityCharacterData.get(player);
        boolean vampireLike = data != null && data.hasCharacter()
            && (data.getRace() == Race.VAMPIRE || data.isHybridVampireTraits());
        return vampireLike && data.isVampireWingsEnabled();
    }

    /**
     * Wings accessor slot that holds bat wings while the player has vampire wings enabled.
     */
    private static final class VampireWingsHandler implements IItemHandler
    {
        private final EntityPlayer player;

        private VampireWingsHandler(EntityPlayer player)
        {
            this.player = player;
        }

        @Override
        public int getSlots()
        {
            return WINGS_SLOT_COUNT;
        }

        @Override
        public ItemStack getStackInSlot(int slot)
        {
            // Checked on every call, so turning wings on or off takes effect without rebuilding
            // the accessor.
            if (slot != 0 || !hasVampireWingsEnabled(this.player))
                return ItemStack.field_190927_a;
            // A fresh bat-wings stack each call; empty if the Wings item isn't available.
            return WingsItems.BAT_WINGS != null ? new ItemStack(WingsItems.BAT_WINGS) : ItemStack.field_190927_a;
        }

        /**
         * The slot is read-only: insertion hands back the whole stack and extraction yields
         * nothing.
         */
        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate)
        {
            // nothing can be inserted
            return stack;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate)
        {
            // nothing can be extracted
            return ItemStack.field_190927_a;
        }

        @Override
        public int getSlotLimit(int slot)
        {
            return 1;
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // Runs only for server players. Client ticks are ignored.
        if (event.player.field_70170_p.field_72995_K || !(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        // START: snapshot food values while flying with vampire wings.
        // END: restore what the tick took, so the tick's flight costs no hunger.
        if (event.phase == TickEvent.Phase.START)
        {
            // The snapshot is taken only while flying. The END phase restores whenever a snapshot
            // exists, even if flight stopped during the tick, so the whole tick is covered.
            if (isFlyingWithVampireWings(player))
            {
                net.minecraft.util.FoodStats stats = player.func_71024_bL();
                FLIGHT_FOOD_SNAPSHOT.put(player.func_110124_au(), new float[] {
                    stats.func_75116_a(),
                    stats.func_75115_e(),
                    readExhaustion(stats)
                });
            }
            return;
        }
        if (event.phase != TickEvent.Phase.END) return;
        // Removing rather than reading means a snapshot is applied once and never carries over
        // into a later tick.
        float[] snapshot = FLIGHT_FOOD_SNAPSHOT.remove(player.func_110124_au());
        if (snapshot == null) return;
        net.minecraft.util.FoodStats stats = player.func_71024_bL();
        // The food level was stored as a float but is a whole number, so casting it back to int
        // gives the same value. Food level and saturation are only raised back, so what the
        // player ate during the tick is kept.
        stats.func_75114_a(Math.max(stats.func_75116_a(), (int) snapshot[0]));
        writeSaturation(stats, Math.max(stats.func_75115_e(), snapshot[1]));
        writeExhaustion(stats, snapshot[2]);
    }

    private static boolean isFlyingWithVampireWings(EntityPlayerMP player)
    {
        if (!hasVampireWingsEnabled(player)) return false;
        Flight flight = Flights.get(player);
        return flight != null && flight.isFlying();
    }

    private static float readExhaustion(net.minecraft.util.FoodStats stats)
    {
        // Returns 0 when the field is unavailable. writeExhaustion then does nothing, so this 0 is
        // never written back.
        if (EXHAUSTION_FIELD == null) return 0.0f;
        try { return EXHAUSTION_FIELD.getFloat(stats); } catch (Exception e) { return 0.0f; }
    }

    private static void writeExhaustion(net.minecraft.util.FoodStats stats, float v)
    {
        if (EXHAUSTION_FIELD == null) return;
        try { EXHAUSTION_FIELD.setFloat(stats, v); } catch (Exception e) { /* best-effort */ }
    }

    private static void writeSaturation(net.minecraft.util.FoodStats stats, float v)
    {
        if (SATURATION_FIELD == null) return;
        try { SATURATION_FIELD.setFloat(stats, v); } catch (Exception e) { /* best-effort */ }
    }
}
