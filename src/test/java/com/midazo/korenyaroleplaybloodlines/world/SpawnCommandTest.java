package com.midazo.korenyaroleplaybloodlines.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.Test;

/** /spawn takes a player to the Overworld spawn. */
public class SpawnCommandTest {

    @Test
    public void spawnFromTheNetherBuildsNoPortal() {
        TestHost.createCharacter("Alice", "human");
        TestHost.run("op Alice", "tick 100");
        EntityPlayerMP alice = TestHost.player("Alice");
        alice.func_184204_a(-1);
        String out = TestHost.run("tp Alice 300.5 70 300.5", "Alice: /spawn");
        assertTrue(out, out.contains("[Alice] {Korenya} › You have teleported to spawn."));
        assertEquals(0, alice.field_71093_bK);
        assertEquals(0.5, alice.field_70165_t, 0.001);
        assertEquals(0.5, alice.field_70161_v, 0.001);
        // Nothing was built where a portal would take Alice from the Nether (x and z times 8).
        assertFalse(TestHost.portalNear(alice.field_70170_p, 2400, 2400));
    }
}
