/*
 * Sends the wag ability either as a key press from the local client or as a
 * MessageVampireAbilityAction in a named player's name. Each test then checks the chat reply, the
 * animation in the player's More Player Models data, and the animation carried by the last
 * player-data packet the models mod recorded for that player. Wolf is created once for the whole
 * class, and only the key-press test uses him.
 */
package com.midazo.korenyaroleplaybloodlines.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.network.MessageVampireAbilityAction;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbility;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import noppes.mpm.ModelData;
import noppes.mpm.Server;
import noppes.mpm.constants.EnumAnimation;
import noppes.mpm.constants.EnumPackets;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 10: the WAG_TAIL ability toggles More Player Models' wag animation for Werewolves and Meif'wa. */
public class TailWagTest {

    /**
     * Runs once before any test, so Wolf already exists, and has a werewolf character, when the
     * key is pressed.
     */
    @BeforeClass
    public static void start() {
        // The first player to log in is the local client player, who presses the keys.
        TestHost.createCharacter("Wolf", "werewolf");
    }

    /** The animation in the last model data sent for the player. */
    private static int lastSentAnimation(EntityPlayerMP player) {
        // Keeps the last SEND_PLAYER_DATA packet whose first datum is this player's UUID. Its
        // second datum is an NBT compound whose "Animation" int is compared with an enum ordinal.
        Server.SentPacket last = null;
        for (Server.SentPacket packet : Server.getSentPackets()) {
            if (packet.type == EnumPackets.SEND_PLAYER_DATA && player.func_110124_au().equals(packet.data.get(0))) {
                last = packet;
            }
        }
        return ((NBTTagCompound) last.data.get(1)).func_74762_e("Animation");
    }

    @Test
    public void theWagKeyStartsAndStopsTheAnimation() {
        EntityPlayerMP wolf = TestHost.player("Wolf");
        // The first press turns wagging on; the second press of the same key turns it back off.
        String out = TestHost.run("key key.korenyarp.werewolf_tail_wag");
        assertTrue(out, out.contains("[Wolf] {Korenya} › You are now wagging your tail."));
        assertEquals(EnumAnimation.WAG, ModelData.get(wolf).animation);
        assertEquals(EnumAnimation.WAG.ordinal(), lastSentAnimation(wolf));

        out = TestHost.run("key key.korenyarp.werewolf_tail_wag");
        assertTrue(out, out.contains("[Wolf] {Korenya} › You have stopped wagging your tail."));
        assertEquals(EnumAnimation.NONE, ModelData.get(wolf).animation);
        assertEquals(EnumAnimation.NONE.ordinal(), lastSentAnimation(wolf));
    }

    @Test
    public void onlyWerewolvesAndMeifwaWag() {
        TestHost.createCharacter("Hugo", "human");
        TestHost.createCharacter("Mia", "meifwa");
        EntityPlayerMP hugo = TestHost.player("Hugo");
        // The ability message goes straight to the server in Hugo's name, with no key press; a
        // human is refused with a message.
        String out = TestHost.sendToServer("Hugo", new MessageVampireAbilityAction(VampireAbility.WAG_TAIL));
        assertTrue(out, out.contains("[Hugo] {Korenya} › Only Werewolves and Meif'wa can wag their tail."));
        assertEquals(EnumAnimation.NONE, ModelData.get(hugo).animation);

        out = TestHost.sendToServer("Mia", new MessageVampireAbilityAction(VampireAbility.WAG_TAIL));
        assertTrue(out, out.contains("[Mia] {Korenya} › You are now wagging your tail."));
        assertEquals(EnumAnimation.WAG, ModelData.get(TestHost.player("Mia")).animation);

        // Without a character nothing happens at all.
        TestHost.run("login Nobody");
        out = TestHost.sendToServer("Nobody", new MessageVampireAbilityAction(VampireAbility.WAG_TAIL));
        // Nothing addressed to Nobody appears, and the animation stays NONE.
        assertFalse(out, out.contains("[Nobody]"));
        assertEquals(EnumAnimation.NONE, ModelData.get(TestHost.player("Nobody")).animation);
    }
}
