/*
 * Checks the Meif'wa race rules by producing real damage: arrows built from a shooter and resolved
 * through standinHit, falls through standinFall, and melee through the host's attack command.
 * Positions are set with tp commands whose last two numbers are the angles, so facing decides the
 * close-range dodge cases. An unhurt Meif'wa is expected at 16 health and a human at 20.
 * dodgesSentTo counts the MessageMeifwaDodge messages in a player's outbox, which is how a dodge
 * is seen from the client side. The dodge chance is a static config field, so the test that
 * changes it restores it in finally.
 */
package com.midazo.korenyaroleplaybloodlines.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.network.MessageMeifwaDodge;
import com.midazo.korenyaroleplaybloodlines.network.MessageVampireAbilityAction;
import com.midazo.korenyaroleplaybloodlines.network.NetworkHandler;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbility;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

import org.junit.Test;

/** Meif'wa: projectile dodge, no fall damage, damage resistance, feline claws. */
public class MeifwaTest {

    /** The shooter fires an arrow straight along z at the target (speed 3, base damage 2: a 6 HP arrow). */
    private static boolean shoot(String shooter, String target) {
        EntityPlayerMP from = TestHost.player(shooter);
        // The arrow is created in the shooter's world with the shooter as its owner.
        EntityArrow arrow = new EntityArrow(from.field_70170_p, from);
        EntityPlayerMP to = TestHost.player(target);
        // The direction has only a z component, pointing from the shooter to the target. With 0
        // inaccuracy, every run flies the same path.
        arrow.func_70186_c(0, 0, to.field_70161_v - from.field_70161_v, 3.0F, 0.0F);
        // Returns true when the arrow landed and false when it was avoided, as the dodge
        // assertions rely on.
        return arrow.standinHit(to);
    }

    private static int dodgesSentTo(String name) {
        int n = 0;
        for (IMessage m : NetworkHandler.WRAPPER.standinSentTo(name)) {
            // Only dodge messages are counted; other messages sent to the player are ignored.
            if (m instanceof MessageMeifwaDodge) n++;
        }
        return n;
    }

    @Test
    public void meifwaDodgesAnArrowAndHerClientIsTold() {
        TestHost.createCharacter("Mira", "meifwa");
        TestHost.createCharacter("Archer", "human");
        // Archer stands 20 blocks from Mira, well outside the 5-block close range, so her dodge
        // applies.
        TestHost.run("tp Mira 0 64 0 0 0", "tp Archer 0 64 20 0 0");

        assertFalse(shoot("Archer", "Mira"));
        // Her health stays at 16, so the dodged arrow did no damage at all.
        assertEquals(16.0F, TestHost.player("Mira").func_110143_aJ(), 0.001F);
        assertEquals(1, dodgesSentTo("Mira"));
    }

    @Test
    public void closeBackTurnedArrowsHitAndTheChanceIsConfigured() {
        TestHost.createCharacter("Sela", "meifwa");
        TestHost.createCharacter("Bowman", "human");
        TestHost.createCharacter("Plain", "human");
        EntityPlayerMP sela = TestHost.player("Sela");

        // Within 5 blocks with her back to the shooter: hit, 6 HP less 20 % resistance.
        TestHost.run("tp Sela 0 64 0 180 0", "tp Bowman 0 64 3 0 0");
        assertTrue(shoot("Bowman", "Sela"));
        // 6 HP less 20 percent is 4.8, so her health goes from 16 to 11.2.
        assertEquals(16.0F - 4.8F, sela.func_110143_aJ(), 0.001F);
        // The same distance facing the shooter: dodged.
        TestHost.run("tp Sela 0 64 0 0 0");
        assertFalse(shoot("Bowman", "Sela"));
        // The count is 1: the hit above sent nothing and this dodge sent one message.
        assertEquals(1, dodgesSentTo("Sela"));

        // A human never dodges.
        TestHost.run("tp Plain 0 64 0 0 0");
        // Plain stands where Sela stood, facing the shooter, and still takes the arrow.
        assertTrue(shoot("Bowman", "Plain"));

        double chance = KorenyaConfig.meifwaDodgeChance;
        // With the chance at 0, even Sela facing the shooter is hit. The dodge count stays at 1,
        // so no new message was sent.
        KorenyaConfig.meifwaDodgeChance = 0.0;
        try {
            assertTrue(shoot("Bowman", "Sela"));
            assertEquals(1, dodgesSentTo("Sela"));
        } finally {
            // The saved chance is put back even if an assertion fails, so later tests see the
            // configured value.
            KorenyaConfig.meifwaDodgeChance = chance;
        }
    }

    @Test
    public void noFallDamageAndHitsAreReducedByThePercent() {
        TestHost.createCharacter("Lyra", "meifwa");
        TestHost.createCharacter("Tom", "human");
        EntityPlayerMP lyra = TestHost.player("Lyra");
        EntityPlayerMP tom = TestHost.player("Tom");

        lyra.standinFall(20.0F);
        // A 20-block fall leaves her at 16, so she takes no damage.
        assertEquals(16.0F, lyra.func_110143_aJ(), 0.001F);
        tom.standinFall(10.0F);
        // A human falling 10 blocks loses 7 HP, going from 20 to 13.
        assertEquals(13.0F, tom.func_110143_aJ(), 0.001F);

        // A bare fist deals 1 HP; 20 % of it is resisted.
        TestHost.run("attack Tom Lyra");
        // 1 HP less 20 percent is 0.8 taken.
        assertEquals(16.0F - 0.8F, lyra.func_110143_aJ(), 0.001F);
    }

    @Test
    public void clawsAreToggledAndDealTheConfiguredDamage() {
        TestHost.createCharacter("Kit", "meifwa");
        TestHost.createCharacter("Dummy", "human");
        EntityPlayerMP dummy = TestHost.player("Dummy");

        // The claw toggle travels as a vampire ability message carrying FELINE_CLAWS. The chat
        // line is read from the sendToServer output.
        String out = TestHost.sendToServer("Kit", new MessageVampireAbilityAction(VampireAbility.FELINE_CLAWS));
        assertTrue(out, out.contains("[Kit] {Korenya} › Feline Claws enabled."));
        TestHost.run("attack Kit Dummy");
        // With claws on, a bare-hand hit costs the human 2 HP.
        assertEquals(20.0F - 2.0F, dummy.func_110143_aJ(), 0.001F);

        out = TestHost.sendToServer("Kit", new MessageVampireAbilityAction(VampireAbility.FELINE_CLAWS));
        assertTrue(out, out.contains("[Kit] {Korenya} › Feline Claws disabled."));
        TestHost.run("attack Kit Dummy");
        // With claws off, the same attack is a 1 HP fist again, so 18 becomes 17.
        assertEquals(18.0F - 1.0F, dummy.func_110143_aJ(), 0.001F);

        // A human asking for claws gets nothing, and her fist stays a fist.
        out = TestHost.sendToServer("Dummy", new MessageVampireAbilityAction(VampireAbility.FELINE_CLAWS));
        assertFalse(out, out.contains("Feline Claws"));
        TestHost.run("attack Dummy Kit");
        // Dummy's plain fist on Kit is cut by Kit's 20 percent resistance, taking her from 16 to
        // 15.2.
        assertEquals(16.0F - 0.8F, TestHost.player("Kit").func_110143_aJ(), 0.001F);
    }
}
