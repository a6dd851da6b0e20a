package com.midazo.korenyaroleplaybloodlines.world;

import static org.junit.Assert.assertEquals;

import java.util.List;

import com.midazo.korenyaroleplaybloodlines.TestHost;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.Test;

/** Left-clicking a door knocks on it. */
public class DoorKnockTest {

    /**
     * Places the block at height 64, so the knock is expected at its centre: x + 0.5, 64.5, z +
     * 0.5.
     */
    private static BlockPos door(World world, int x, int z) {
        BlockPos pos = new BlockPos(x, 64, z);
        world.func_175656_a(pos, Blocks.field_180413_ao.func_176223_P());
        return pos;
    }

    /**
     * Counts only the knock sound, so other sounds recorded in the same world leave the result
     * unchanged.
     */
    private static int knocks(World world) {
        int n = 0;
        for (World.PlayedSound s : world.standinPlayedSounds) {
            if (s.sound == SoundEvents.field_187927_ha) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void leftClickingADoorPlaysTheKnock() {
        TestHost.run("login Kira");
        EntityPlayerMP kira = TestHost.player("Kira");
        World world = kira.field_70170_p;
        BlockPos door = door(world, 5, 5);
        int before = world.standinPlayedSounds.size();

        kira.standinLeftClickBlock(door, EnumFacing.NORTH);

        List<World.PlayedSound> sounds = world.standinPlayedSounds;
        // Exactly one sound of any kind must be added, so the click may play nothing besides the
        // knock.
        assertEquals(before + 1, sounds.size());
        World.PlayedSound knock = sounds.get(sounds.size() - 1);
        assertEquals(SoundEvents.field_187927_ha, knock.sound);
        assertEquals(SoundCategory.BLOCKS, knock.category);
        // The block centre: 5 + 0.5 = 5.5 on x and z, and 64 + 0.5 = 64.5 on y.
        assertEquals(5.5D, knock.x, 1e-9);
        assertEquals(64.5D, knock.y, 1e-9);
        assertEquals(5.5D, knock.z, 1e-9);
    }

    @Test
    public void knocksAreLimitedToOnePerFourTicksPerPlayerAndOnlyOnDoors() {
        TestHost.run("login Lars", "login Mona");
        EntityPlayerMP lars = TestHost.player("Lars");
        EntityPlayerMP mona = TestHost.player("Mona");
        World world = lars.field_70170_p;
        BlockPos door = door(world, 8, 8);
        int before = knocks(world);

        lars.standinLeftClickBlock(door, EnumFacing.NORTH);
        // Another player's knock is not held back by Lars's cooldown.
        mona.standinLeftClickBlock(door, EnumFacing.NORTH);
        // Lars clicks after ticks 1, 2, 3 and 4. Only the click at tick 4 falls outside the
        // cooldown, four ticks after his first knock.
        for (int tick = 1; tick <= 4; tick++) {
            TestHost.run("tick");
            lars.standinLeftClickBlock(door, EnumFacing.NORTH);
        }
        // Knocks at ticks 0 (Lars, Mona) and 4 (Lars); ticks 1-3 are inside the cooldown.
        assertEquals(before + 3, knocks(world));

        // Stone is not a door.
        TestHost.run("tick 10");
        // The ten ticks before this click clear Lars's cooldown, so a missing knock here can only
        // come from the block type.
        lars.standinLeftClickBlock(new BlockPos(8, 63, 9), EnumFacing.UP);
        assertEquals(before + 3, knocks(world));
    }
}
