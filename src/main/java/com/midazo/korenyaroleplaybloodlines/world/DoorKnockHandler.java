/*
 * Plays a knock sound on the server when a player left-clicks a door block. A shared map keyed by
 * player UUID stores the tick of each player's last accepted knock. A click within the cooldown is
 * ignored. The click event is never cancelled, so normal left-click handling still runs.
 */
package com.midazo.korenyaroleplaybloodlines.world;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.BlockDoor;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Door knocking: Left-click doors to play a knocking sound.
 *
 * Cooldown:
 *  - Per-player cooldown of 4 ticks (0.2s) to prevent spam.
 */
public final class DoorKnockHandler {

    private static final long COOLDOWN_TICKS = 4L;
    private static final Map<UUID, Long> LAST_KNOCK_TICK = new ConcurrentHashMap<>();

    @SubscribeEvent
    public void onLeftClickBlock(final PlayerInteractEvent.LeftClickBlock event) {
        if (event.getWorld().field_72995_K) {
            return; // server only
        }


        // The block state at the clicked position is checked, so the other half of a door counts
        // as a door too.
        if (!(event.getWorld().func_180495_p(event.getPos()).func_177230_c() instanceof BlockDoor)) {
            return;
        }

        final EntityPlayer player = event.getEntityPlayer();
        final long nowTick = player.field_70170_p.func_82737_E();

        final Long last = LAST_KNOCK_TICK.get(player.func_110124_au());
        // Example: the last knock was at tick 100. A click at tick 103 gives 3 < 4 and is dropped,
        // while a click at tick 104 plays.
        if (last != null && nowTick - last < COOLDOWN_TICKS) {
            return;
        }

        // The time is saved only for accepted knocks, so ignored clicks do not push the cooldown
        // window further out.
        LAST_KNOCK_TICK.put(player.func_110124_au(), nowTick);

        final BlockPos pos = event.getPos();
        // Passing null as the player means the sound goes to everyone nearby, including the player
        // who knocked.
        player.field_70170_p.func_184133_a(
                null,
                pos,
                SoundEvents.field_187927_ha,
                SoundCategory.BLOCKS,
                1.0f,
                1.0f
        );
    }
}
