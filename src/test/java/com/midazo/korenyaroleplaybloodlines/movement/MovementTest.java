/*
 * Drives the movement capability through the server the way a client would: it sends a
 * MessageMovementAction for a named player and reads the resulting MovementState back from
 * CapabilityPlayerMovement. Each test creates its own character at its own x, z, which keeps the
 * stone placed by one test away from the other players. ledge builds a two-block stone column one
 * block south of the player; that column is the wall for clinging, climbing and edge grabs. Ticks
 * run through TestHost apply the per-tick rules: the motion lock, sneak release, climb-down speed,
 * pull-up and hitbox height.
 */
package com.midazo.korenyaroleplaybloodlines.movement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.network.MessageMovementAction;
import com.midazo.korenyaroleplaybloodlines.network.MessageMovementStateSync;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

/** Movement actions as a client sends them, the per-tick rules, jumps, falls and the hitbox. */
public class MovementTest {

    /** A player with a character (the creation gate pins anyone without one), standing at x 64 z facing south. */
    private static EntityPlayerMP player(String name, double x, double z) {
        TestHost.createCharacter(name, "human");
        // The player is teleported to y 64 with both angles 0, and one tick runs so the new
        // position is in place before the test acts.
        TestHost.run("tp " + name + " " + x + " 64 " + z + " 0 0", "tick");
        return TestHost.player(name);
    }

    private static MovementState send(EntityPlayerMP player, MovementAction action) {
        // The return value is the state read straight after the message, not whether the action
        // was accepted. A refused action therefore shows up as the old state.
        TestHost.sendToServer(player.func_70005_c_(), new MessageMovementAction(action));
        return CapabilityPlayerMovement.get(player).getState();
    }

    /** Two stone blocks south of x, z with air above them: a ledge. */
    private static void ledge(EntityPlayerMP player, int x, int z) {
        // Both blocks sit at z + 1, one at foot level and one above it. A player standing at z +
        // 0.5 therefore has the wall directly ahead, and its top surface is at y 66.
        player.field_70170_p.func_175656_a(new BlockPos(x, 64, z + 1), Blocks.field_150348_b.func_176223_P());
        player.field_70170_p.func_175656_a(new BlockPos(x, 65, z + 1), Blocks.field_150348_b.func_176223_P());
    }

    @Test
    public void sitTogglesAndIsSentToThePlayerAndTrackers() {
        // Watcher logs in before Alice exists, so Watcher is already in the world when her state
        // is synced.
        TestHost.run("login Watcher");
        EntityPlayerMP alice = player("Alice", 0.5, 0.5);
        // Watcher's outbox is cleared, so get(0) below is the sync from this sit and not from
        // Alice's creation.
        NetworkHandler.WRAPPER.standinSentTo("Watcher").clear();

        assertEquals(MovementState.SITTING, send(alice, MovementAction.SIT));
        TestHost.run("tick");
        // A tick runs before the check, so the sync has a server tick in which to go out.
        assertTrue(NetworkHandler.WRAPPER.standinSentTo("Watcher").get(0) instanceof MessageMovementStateSync);
        // The local client stored the state on its own copy of Alice.
        EntityPlayer seen = (EntityPlayer) Minecraft.func_71410_x().field_71441_e.func_73045_a(alice.func_145782_y());
        assertEquals(MovementState.SITTING, CapabilityPlayerMovement.get(seen).getState());

        // Sitting locks motion; a fall does no damage.
        alice.field_70159_w = 0.5D;
        TestHost.run("tick");
        // After one tick the 0.5 set above is back to exactly 0.
        assertEquals(0.0D, alice.field_70159_w, 1e-9);
        float health = alice.func_110143_aJ();
        // Health is read before the 20-block fall and compared afterwards, so any fall damage at
        // all fails the assertion.
        alice.standinFall(20.0F);
        assertEquals(health, alice.func_110143_aJ(), 1e-6);

        // A second SIT toggles the state back to NONE.
        assertEquals(MovementState.NONE, send(alice, MovementAction.SIT));
    }

    @Test
    public void clingNeedsAWallAndSneakingLetsGo() {
        EntityPlayerMP cara = player("Cara", 10.5, 10.5);
        // No blocks have been placed yet, so there is no wall and CLING leaves the state at NONE.
        assertEquals(MovementState.NONE, send(cara, MovementAction.CLING));

        ledge(cara, 10, 10);
        assertEquals(MovementState.CLINGING, send(cara, MovementAction.CLING));
        // One sneaking tick is enough to drop the clinging state to NONE. Sneaking is reset
        // afterwards so Cara is not left sneaking.
        cara.func_70095_a(true);
        TestHost.run("tick");
        assertEquals(MovementState.NONE, CapabilityPlayerMovement.get(cara).getState());
        cara.func_70095_a(false);
    }

    @Test
    public void sneakingWhileClimbingClimbsDown() {
        EntityPlayerMP gus = player("Gus", 50.5, 50.5);
        ledge(gus, 50, 50);
        assertEquals(MovementState.CLIMBING, send(gus, MovementAction.CLIMB));
        gus.func_70095_a(true);
        TestHost.run("tick");
        assertEquals(MovementState.CLIMBING, CapabilityPlayerMovement.get(gus).getState());
        // After one sneaking tick the state stays CLIMBING, and the vertical motion is exactly
        // -0.11, a steady descent.
        assertEquals(-0.11D, gus.field_70181_x, 1e-9);
        gus.func_70095_a(false);
    }

    @Test
    public void edgeGrabHangsThenPullsUpOntoTheLedge() {
        EntityPlayerMP dara = player("Dara", 20.5, 20.5);
        ledge(dara, 20, 20);

        assertEquals(MovementState.EDGE_HANG, send(dara, MovementAction.EDGE_GRAB));
        // The grab sets y to 64.6 at once, which is below the column top at 66.
        assertEquals(64.6D, dara.field_70163_u, 1e-6);
        // While hanging only EDGE_GRAB is taken.
        assertEquals(MovementState.EDGE_HANG, send(dara, MovementAction.SIT));
        // A second EDGE_GRAB moves the state from hanging to the pull-up.
        assertEquals(MovementState.EDGE_PULLUP, send(dara, MovementAction.EDGE_GRAB));
        // After twelve ticks the pull-up is finished. The player stands on top of the column at y
        // 66, centred on its block at z 21.5, with the state back to NONE.
        TestHost.run("tick 12");
        assertEquals(MovementState.NONE, CapabilityPlayerMovement.get(dara).getState());
        assertEquals(66.0D, dara.field_70163_u, 1e-6);
        assertEquals(21.5D, dara.field_70161_v, 1e-6);
    }

    @Test
    public void jumpInFrontOfALedgeGrabsIt() {
        EntityPlayerMP erin = player("Erin", 30.5, 30.5);
        ledge(erin, 30, 30);
        // A plain jump with the column ahead turns straight into EDGE_HANG, without any action
        // message being sent.
        erin.func_70664_aZ();
        assertEquals(MovementState.EDGE_HANG, CapabilityPlayerMovement.get(erin).getState());
    }

    @Test
    public void hitboxFollowsTheStateAndGrowth() {
        EntityPlayerMP finn = player("Finn", 40.5, 40.5);
        // The standing height right after creation is the base for the crawl check below.
        float standing = finn.field_70131_O;
        // An adult male human is scaled below the base 1.8.
        assertTrue(String.valueOf(standing), standing < 1.8F && standing > 1.0F);
        send(finn, MovementAction.CRAWL);
        TestHost.run("tick");
        // Crawling makes the height 35 percent of the scaled standing height. For example, a
        // standing height of 1.5 gives 0.525, so growth scaling carries into the crawl.
        assertEquals(standing * 0.35F, finn.field_70131_O, 1e-4);
    }
}
