/*
 * Checks vampire sunlight damage, the weakness to wood and the flat Strength damage, in a world
 * reached through an operator account. The class setup logs in and ops Admin and sets four static
 * config values once, so each rule produces a distinct number. Admin's world is used for time and
 * rain changes, and Admin's /vampire turn command converts each new character. Because the tests
 * share that world, each one sets the time (1000 by day, 13000 by night) and the rain it relies
 * on. hit equips an item or an empty hand, resets the target to 20 health and returns how much one
 * attack took off.
 */
package com.midazo.korenyaroleplaybloodlines.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midazo.korenyaroleplaybloodlines.TestHost;
import com.midazo.korenyaroleplaybloodlines.config.KorenyaConfig;
import com.midazo.korenyaroleplaybloodlines.network.MessageVampireAbilityAction;
import com.midazo.korenyaroleplaybloodlines.vampire.VampireAbility;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 4: vampire weaknesses (sunlight, wood) and strengths (Strength damage). */
public class VampireCombatTest {

    @BeforeClass
    public static void start() {
        // Admin must be an operator for the /vampire turn command issued in vampire.
        TestHost.run("login Admin", "op Admin");
        // Configured values that tell the rules apart: sun every 2 s, stake 12 hearts, other wood 2 hearts.
        KorenyaConfig.vampireSunlightDamageIntervalSeconds = 2.0;
        KorenyaConfig.vampireStakeDamageHearts = 12.0;
        KorenyaConfig.vampireWoodenWeaponDamageHearts = 2.0;
        // 15 hearts is 30 HP, more than a full 20 health. This makes the cap on vampire targets
        // visible in the Strength test.
        KorenyaConfig.vampireStrengthDamageHearts = 15.0;
    }

    private static EntityPlayerMP vampire(String name, String race) {
        // The character is created with the given race before being turned, so a werewolf base
        // produces a hybrid.
        TestHost.createCharacter(name, race);
        TestHost.run("Admin: /vampire turn " + name);
        return TestHost.player(name);
    }

    private static World world() {
        return TestHost.player("Admin").func_71121_q();
    }

    private static float hit(EntityPlayerMP attacker, Item held, EntityPlayerMP target) {
        // A null item means an empty main hand.
        attacker.func_184611_a(EnumHand.MAIN_HAND, held == null ? ItemStack.field_190927_a : new ItemStack(held));
        // Health is reset to 20 before each hit, so the return value is the damage of this one
        // attack alone.
        target.func_70606_j(20.0F);
        TestHost.run("attack " + attacker.func_70005_c_() + " " + target.func_70005_c_());
        return 20.0F - target.func_110143_aJ();
    }

    @Test
    public void sunlightBurnsAFullVampireByDay() {
        world().func_72877_b(1000L);
        world().func_72894_k(0.0F);
        EntityPlayerMP sol = vampire("Sol", "human");
        // 40 ticks is one 2-second sun interval. Each interval takes 4 hearts (8 HP) with no
        // healing in between, so health goes from 20 to 12 and then to 4.
        TestHost.run("tick 40");
        // 4 hearts of sun, and no regeneration while in the sun.
        assertEquals(12.0F, sol.func_110143_aJ(), 0.001F);
        TestHost.run("tick 40");
        assertEquals(4.0F, sol.func_110143_aJ(), 0.001F);
    }

    @Test
    public void sunlightSparesTheCoveredTheHybridAndTheNight() {
        world().func_72877_b(1000L);
        world().func_72894_k(0.0F);
        EntityPlayerMP roof = vampire("Roof", "human");
        EntityPlayerMP mix = vampire("Mix", "werewolf");
        TestHost.run("tp Roof 100.5 64 100.5");
        // The stone at y 80 sits over Roof's column. Mix has no block placed over her, yet she is
        // still expected at full health.
        world().func_175656_a(new BlockPos(100, 80, 100), Blocks.field_150348_b.func_176223_P());
        TestHost.run("tick 60");
        assertEquals(20.0F, roof.func_110143_aJ(), 0.001F);
        // Mix is compared with her own max health rather than a fixed 20.
        assertEquals(mix.func_110138_aP(), mix.func_110143_aJ(), 0.001F);

        EntityPlayerMP rain = vampire("Rain", "human");
        // While the rain strength is 1, the uncovered Rain takes no damage over 60 ticks. The rain
        // is cleared afterwards for the next check.
        world().func_72894_k(1.0F);
        TestHost.run("tick 60");
        assertEquals(20.0F, rain.func_110143_aJ(), 0.001F);
        world().func_72894_k(0.0F);

        world().func_72877_b(13000L);
        // Noct is turned after the time moves to 13000, and she takes nothing over three sun
        // intervals.
        EntityPlayerMP noct = vampire("Noct", "human");
        TestHost.run("tick 60");
        assertEquals(20.0F, noct.func_110143_aJ(), 0.001F);
    }

    @Test
    public void woodHurtsAVampireAndOtherHitsAreHarmless() {
        world().func_72877_b(13000L);
        EntityPlayerMP drac = vampire("Drac", "human");
        TestHost.createCharacter("Van", "human");
        EntityPlayerMP van = TestHost.player("Van");

        // This vanilla item counts as other wood, 2 hearts, so it costs 4 HP.
        assertEquals(4.0F, hit(van, Items.field_151041_m, drac), 0.001F);
        // The stake's 12 hearts are capped at max health minus one.
        assertEquals(19.0F, hit(van, Item.func_111206_d("korenyarp:wooden_stake"), drac), 0.001F);
        // A silver item and a bare fist do no damage to a vampire at all.
        assertEquals(0.0F, hit(van, Item.func_111206_d("korenyarp:silver_ingot"), drac), 0.001F);
        assertEquals(0.0F, hit(van, null, drac), 0.001F);

        drac.func_70606_j(20.0F);
        EntityArrow arrow = new EntityArrow(world(), van);
        // An arrow flying along +x costs Drac 4 HP, taking him from 20 to 16, so arrows are not
        // harmless.
        arrow.func_70186_c(1.0D, 0.0D, 0.0D, 3.0F, 0.0F);
        assertTrue(arrow.standinHit(drac));
        assertEquals(16.0F, drac.func_110143_aJ(), 0.001F);

        // A harmless fist still knocks the vampire back, once.
        TestHost.run("tp Drac " + (van.field_70165_t + 2) + " " + van.field_70163_u + " " + van.field_70161_v, "tick 20");
        van.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // Motion is zeroed first, so the value read afterwards comes only from this knock-back.
        drac.field_70159_w = 0.0D;
        // The attack is made directly on the player object rather than through the attack command.
        van.func_71059_n(drac);
        // Drac stands 2 blocks toward +x from Van, so he is pushed 0.4 along +x, away from Van.
        assertEquals(0.4D, drac.field_70159_w, 1e-6);
    }

    @Test
    public void strengthDealsItsFlatDamage() {
        world().func_72877_b(13000L);
        EntityPlayerMP brute = vampire("Brute", "human");
        EntityPlayerMP kin = vampire("Kin", "human");
        TestHost.createCharacter("Man", "human");
        EntityPlayerMP man = TestHost.player("Man");
        // Strength is switched on for Brute through the ability message before either hit.
        TestHost.sendToServer("Brute", new MessageVampireAbilityAction(VampireAbility.STRENGTH));
        // 15 hearts: a non-vampire takes all 30, a vampire at most max health minus one.
        assertEquals(19.0F, hit(brute, null, kin), 0.001F);
        assertEquals(20.0F, hit(brute, null, man), 0.001F);
        // All 20 HP were lost, and Man is no longer alive.
        assertFalse(man.func_70089_S());
    }
}
